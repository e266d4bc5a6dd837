/*
 * Builds a throwaway in-memory HSQLDB database for one cash transfer and runs a caller-supplied
 * query against it. The constructor opens the database and creates five tables: header, settled
 * documents, payment modes, company data and copies. It fills them from the TransferenciaCaja, the
 * OpusParameters and descriptions fetched through OpusBasicController, then executes the query and
 * keeps its ResultSet. The connection stays open after construction; the caller reads the rows
 * through obtengoResultSet and closes the database through getConnection.
 */
package caja;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.UUID;

import opus.domain.OpusParameters;
import opus.domain.cash.TransferenciaCaja;
import opus.lang.tools.NumberToLetterConverter;
import opus.ws.persistence.OpusBasicController;

public class CreoSql {
    /**
     * Opened in setConexion and left open when construction succeeds, since rset depends on it;
     * closed here only when construction fails after the tables exist.
     */
    private Connection connection;
    /**
     * Runs every CREATE and DELETE and then the final query, so rset belongs to this statement;
     * executing anything else on st would close rset under JDBC rules.
     */
    private Statement st;
    /**
     * One prepared insert per table, all prepared in setConexion; cargoDatos binds and executes
     * them, so it must run after setConexion.
     */
    private PreparedStatement ptCab;
    private PreparedStatement ptRec;
    private PreparedStatement ptMP;
    private PreparedStatement ptEmp;
    private PreparedStatement ptVia;
    private TransferenciaCaja caja;
    /**
     * Executed verbatim on st after all inserts, so it can join any of the five tables.
     */
    private String sqlConsulta;
    private OpusParameters params;
    private OpusBasicController basicController;

    /**
     * Each table is emptied right after its CREATE IF NOT EXISTS, before its insert is prepared,
     * so every insert starts from an empty table.
     */
    private static final String deletecab="DELETE FROM cabReciboGen";
    private static final String deleterec="DELETE FROM factsReciboGen";
    private static final String deletemp="DELETE FROM mediosPagoReciboGen";
    private static final String deleteemp="DELETE FROM empDocumentos";
    private static final String deletevias="DELETE FROM viasDocumentos";

    /**
     * Except for tipoCambio, every column is text; amounts, dates and times are formatted in Java
     * before insertion.
     */
    private static final String sqlCabezal = "CREATE TABLE IF NOT EXISTS cabReciboGen ("+
                                             "   nroRecibo varchar(12),"+
                                             "   codSucur varchar(30),"+
                                             "   nroCta varchar(8),"+
                                             "   desCta varchar(27),"+
                                             "   rutcab varchar(20),"+
                                             "   direccion varchar(60),"+
                                             "   nroMon varchar(2),"+
                                             "   desMon varchar(20),"+
                                             "   simMon varchar(5),"+
                                             "   tipoCambio double,"+
                                             "   codFormaPago varchar(3),"+
                                             "   desFormaPago varchar(40),"+
                                             "   perCod varchar(3),"+
                                             "   perDsc varchar(20),"+
                                             "   trans varchar(20),"+
                                             "   caja varchar(6),"+
                                             "   arq varchar(8),"+
                                             "   fecha varchar(30),"+
                                             "   monto varchar(20),"+
                                             "   montoAfectado varchar(20),"+
                                             "   montoEnLetras varchar(250),"+
                                             "   observacion varchar(200),"+
                                             "   efectivo varchar(20),"+
                                             "   totalMedios varchar(20),"+
                                             "   hora varchar(20),"+
                                             "   tty varchar(3)"+
                                             ")";

    /**
     * The 26 placeholders follow this column order, which is the parameter index used by the
     * ptCab.setXxx calls in cargoDatos.
     */
    private static final String sqlInsertCab = "insert into cabReciboGen ("+
                                               "nroRecibo, "+
                                               "codSucur, "+
                                               "nroCta, "+
                                               "desCta, "+
                                               "rutcab, "+
                                               "direccion, "+
                                               "nroMon, "+
                                               "desMon, "+
                                               "simMon, "+
                                               "tipoCambio, "+
                                               "codFormaPago, "+
                                               "desFormaPago, "+
                                               "perCod, "+
                                               "perDsc, "+
                                               "trans, "+
                                               "caja, "+
                                               "arq, "+
                                               "fecha, "+
                                               "monto, "+
                                               "montoAfectado, "+
                                               "montoEnLetras, "+
                                               "observacion, "+
                                               "efectivo, "+
                                               "totalMedios, "+
                                               "hora, "+
                                               "tty) values "+
                                               "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * One row per settled document; nroRecibo repeats the header's document number so the tables
     * can be joined.
     */
    private static final String sqlRec = "CREATE TABLE IF NOT EXISTS factsReciboGen ("+
                                         "   nroRecibo varchar(12),"+
                                         "   nroDoc varchar(12),"+
                                         "   item varchar(5),"+
                                         "   tipDoc varchar(2),"+
                                         "   dscTipDoc varchar(30),"+
                                         "   fecEmision varchar(10),"+
                                         "   fecVencim varchar(10),"+
                                         "   importeDoc varchar(20),"+
                                         "   simbMon varchar(5),"+
                                         "   importeC varchar(20)"+
                                         ")";

    private static final String sqlInsertRec = "insert into factsReciboGen ("+
                                               "nroRecibo, "+
                                               "nroDoc, "+
                                               "item, "+
                                               "tipDoc, "+
                                               "dscTipDoc, "+
                                               "fecEmision, "+
                                               "fecVencim, "+
                                               "importeDoc, " +
                                               "simbMon, "+
                                               "importeC) values "+
                                               "(?,?,?,?,?,?,?,?,?,?)";

    /**
     * One row per payment mode other than cash; cash amounts go only into the header's efectivo
     * column.
     */
    private static final String sqlMP = "CREATE TABLE IF NOT EXISTS mediosPagoReciboGen ("+
                                         "   nroRecibo varchar(12),"+
                                         "   item varchar(5),"+
                                         "   cuentaMP varchar(8),"+
                                         "   desCuentaMP varchar(30),"+
                                         "   tipDoc varchar(30),"+
                                         "   nroDoc varchar(10),"+
                                         "   fecVencim varchar(10),"+
                                         "   simbMon varchar(5),"+
                                         "   importeC varchar(20),"+
                                         "   banco varchar(30)"+
                                         ")";

    private static final String sqlInsertMP = "insert into mediosPagoReciboGen ("+
                                               "nroRecibo, "+
                                               "item, "+
                                               "cuentaMP, "+
                                               "desCuentaMP, "+
                                               "tipDoc, "+
                                               "nroDoc, "+
                                               "fecVencim, "+
                                               "simbMon, "+
                                               "importeC, "+
                                               "banco) values "+
                                               "(?,?,?,?,?,?,?,?,?,?)";

    /**
     * Holds a single row of company data for the enterprise in the parameters.
     */
    private static final String sqlEmp = "CREATE TABLE IF NOT EXISTS empDocumentos ("+
                                            "   empresa varchar(4),"+
                                            "   descripcionEmp varchar(30),"+
                                            "   direccionEmp varchar(50),"+
                                            "   telefonoEmp varchar(25),"+
                                            "   sitioWeb varchar(50),"+
                                            "   rut varchar(20)"+
                                         ")";

    private static final String sqlInsertEmp = "insert into empDocumentos ("+
                                               "empresa, "+
                                               "descripcionEmp, "+
                                               "direccionEmp, "+
                                               "telefonoEmp, "+
                                               "sitioWeb, "+
                                               "rut) values "+
                                               "(?,?,?,?,?,?)";

    /**
     * Receives one row with via 1 and the transfer's document number.
     */
    private static final String sqlVias = "CREATE TABLE IF NOT EXISTS viasDocumentos ("+
                                            "   via int,"+
                                            "   nroDocumento varchar(10)"+
                                         ")";

    private static final String sqlInsertVias = "insert into viasDocumentos ("+
                                               "via, "+
                                               "nroDocumento) values "+
                                               "(?,?)";

    /**
     * Result of sqlConsulta, produced at the end of the constructor and valid only while
     * connection is open.
     */
    private ResultSet rset;

    /**
     * Stores its inputs and creates the controller before setConexion, because cargoDatos needs
     * caja, params and basicController.
     */
    public CreoSql(TransferenciaCaja transferencia,String consulta, OpusParameters parametros) throws ClassNotFoundException, SQLException, Exception{
        this.caja = transferencia;
        this.sqlConsulta = consulta;
        this.params = parametros;
        this.basicController = new OpusBasicController(this.params);
        // Called before the try block, so a failure inside setConexion leaves nothing for the
        // catch below to close.
        this.setConexion();
        try {
            this.cargoDatos();
            rset = st.executeQuery(sqlConsulta);
        } catch (Exception ex) {
            // Dropping the connection also discards the in-memory database, because of
            // shutdown=true in the URL; the original exception is then rethrown unchanged.
            connection.close();
            throw ex;
        }
    }

    private void setConexion() throws ClassNotFoundException, SQLException {
        // Loads the HSQLDB driver class; if it is missing from the classpath, this throws
        // ClassNotFoundException before any connection exists.
        Class.forName("org.hsqldb.jdbcDriver");
        // each receipt has its own in-memory database, dropped when its connection is closed
        connection = DriverManager.getConnection("jdbc:hsqldb:mem:memoriadb" + UUID.randomUUID() + ";shutdown=true");
        st = connection.createStatement();
        st.execute(CreoSql.sqlCabezal);
        st.execute(CreoSql.deletecab);
        ptCab = connection.prepareStatement(CreoSql.sqlInsertCab);
        st.execute(CreoSql.sqlRec);
        st.execute(CreoSql.deleterec);
        ptRec = connection.prepareStatement(CreoSql.sqlInsertRec);
        st.execute(CreoSql.sqlMP);
        st.execute(CreoSql.deletemp);
        ptMP = connection.prepareStatement(CreoSql.sqlInsertMP);
        st.execute(CreoSql.sqlEmp);
        st.execute(CreoSql.deleteemp);
        ptEmp = connection.prepareStatement(CreoSql.sqlInsertEmp);
        st.execute(CreoSql.sqlVias);
        st.execute(CreoSql.deletevias);
        ptVia = connection.prepareStatement(CreoSql.sqlInsertVias);
    }

    /**
     * The loop over the payment modes inserts their rows and adds up the totals first. The header
     * is then completed and inserted, followed by document, company and copy rows.
     */
    private void cargoDatos() throws SQLException,Exception{
        SimpleDateFormat formater = new SimpleDateFormat("dd/MM/yyyy");
        // Uses the default locale's symbols, so 1234.5 becomes "1,234.50" under an English locale.
        DecimalFormat fn = new DecimalFormat("#,##0.00");
        ptCab.setString(1, this.caja.getNroDocumento());
        ptCab.setString(2, this.params.getEnterprise());
        ptCab.setString(3, this.caja.getCuentaId());
        ptCab.setString(4, this.caja.getCuentaDsc());
        ptCab.setString(5, this.caja.getRut());
        ptCab.setString(6, this.caja.getDireccion());
        ptCab.setString(7, this.caja.getMonedaId());
        ptCab.setString(8, this.caja.getMonedaDsc());
        ptCab.setString(9, this.caja.getMonedaSimb());
        ptCab.setDouble(10, this.caja.getTipoCambio());
        // Columns 11 to 13 (payment form code, description and profile code) are always stored
        // empty.
        ptCab.setString(11, "");
        ptCab.setString(12, "");
        ptCab.setString(13, "");
        ptCab.setString(14, this.caja.getPerfilDsc());
        ptCab.setString(15, this.caja.getTransferenciaId());
        ptCab.setString(16, this.caja.getCajaId());
        ptCab.setString(17, this.caja.getArqId());
        // Placeholder used when the transfer has no date; otherwise the date becomes dd/MM/yyyy,
        // e.g. 5 March 2024 becomes "05/03/2024".
        String fecha="00/00/0000";
        if(this.caja.getFecha() != null)
            fecha = formater.format(this.caja.getFecha());
        ptCab.setString(18, fecha);
        // The same formatted amount fills both monto and montoAfectado.
        ptCab.setString(19, fn.format(this.caja.getImporte())); //monto
        ptCab.setString(20, fn.format(this.caja.getImporte())); //montoAfect
        ptCab.setString(21, NumberToLetterConverter.convertNumberToLetter(this.caja.getImporte(), true)); //montoEnletras
        ptCab.setString(22, "");//observacion
        // Running totals for columns 23 and 24, which is why ptCab.execute waits until after this
        // loop.
        double totmonto = 0.0;
        double totefectivo= 0.0;
        for(int i=0;i<this.caja.getListPayMode().size();i++){
            // cash ("04") only adds to the cash total; other modes get a payment row
            if(this.caja.getListPayMode().get(i).getTipoVentana().equals("04")){
                totefectivo +=this.caja.getListPayMode().get(i).getMontoMonDoc();
            }else{
                ptMP.setString(1, this.caja.getNroDocumento());
                // The item number is the position in the full list, counting cash entries too, so
                // for [cash, cheque] the cheque row gets item "2" and no row has item "1".
                ptMP.setString(2, String.valueOf((i+1)));
                ptMP.setString(3, this.caja.getListPayMode().get(i).getCuentaMPId());
                ptMP.setString(4, this.caja.getListPayMode().get(i).getCuentaMPDsc());
                // A null description is stored as an empty string; the currency lookup for column
                // 8 is passed on without this check.
                String destipo = this.basicController.getDescripcionDeClave("CTO", this.caja.getListPayMode().get(i).getTipoDocumento(), "CTO", "0001");
                if(destipo != null){
                    ptMP.setString(5, destipo);
                }
                else{
                    ptMP.setString(5, "");
                }
                // The document number wins unless it is empty or "000000"; the voucher is then
                // tried under the same rule, and failing both the column is empty.
                if( this.caja.getListPayMode().get(i).getNroDocumento().equals("") == false &&
                    this.caja.getListPayMode().get(i).getNroDocumento().equals("000000") == false
                  ){
                    ptMP.setString(6, this.caja.getListPayMode().get(i).getNroDocumento());
                }
                else if(this.caja.getListPayMode().get(i).getVoucher().equals("") == false &&
                        this.caja.getListPayMode().get(i).getVoucher().equals("000000") == false
                       )
                {
                    ptMP.setString(6, this.caja.getListPayMode().get(i).getVoucher());
                }
                else{
                    ptMP.setString(6, "");
                }
                // Same "00/00/0000" default as the header date when the payment has no due date.
                String fechavto="00/00/0000";
                if( this.caja.getListPayMode().get(i).getFechaVencimiento() !=null ){
                    fechavto = formater.format(this.caja.getListPayMode().get(i).getFechaVencimiento());
                }
                ptMP.setString(7, fechavto);
                ptMP.setString(8, this.basicController.getDescripcionDeClave("MON", this.caja.getListPayMode().get(i).getMoneda(), "MON", "0021"));
                System.out.println("El monto vale "+fn.format(this.caja.getListPayMode().get(i).getMontoMonDoc()));
                ptMP.setString(9, fn.format(this.caja.getListPayMode().get(i).getMontoMonDoc()));
                String desmp = this.basicController.getDescripcionDeClave("MEPA", this.caja.getListPayMode().get(i).getCuentaMPId(), "CMP", "0159");
                if( desmp != null ){
                    ptMP.setString(10, desmp);
                }
                else{
                    ptMP.setString(10, "");
                }
                ptMP.execute();
                // Only non-cash amounts reach totmonto, in the document's currency; e.g. cash 100
                // plus a cheque 50 gives efectivo "100.00" and totalMedios "50.00".
                totmonto += this.caja.getListPayMode().get(i).getMontoMonDoc();
            }
        }
        ptCab.setString(23, fn.format(totefectivo));
        ptCab.setString(24, fn.format(totmonto));
        // A time of six or more characters is split as HH:mm:ss, e.g. "143005" becomes "14:30:05";
        // substring(4) keeps everything after position 4, so extra digits stay in the seconds
        // part, and a shorter value is stored as given.
        if(this.caja.getHoraCreada().length()>=6)
            ptCab.setString(25, this.caja.getHoraCreada().substring(0, 2)+":"+this.caja.getHoraCreada().substring(2, 4)+":"+this.caja.getHoraCreada().substring(4));
        else
            ptCab.setString(25, this.caja.getHoraCreada());
        ptCab.setString(26, this.caja.getTerminalId());
        // The header is inserted only now, once columns 23 and 24 hold the totals from the loop.
        ptCab.execute();
        for(int j=0;j<this.caja.getListRenglonesTrans().size();j++){
            ptRec.setString(1, this.caja.getNroDocumento());
            System.out.println("viene cancelante = "+this.caja.getListRenglonesTrans().get(j).getNumDocCancela2());
            // The settled document's number comes from getNumDocCancela2, and item counts from 1
            // in list order.
            ptRec.setString(2, this.caja.getListRenglonesTrans().get(j).getNumDocCancela2());
            ptRec.setString(3, String.valueOf((j+1)));
            ptRec.setString(4, this.caja.getListRenglonesTrans().get(j).getTipoDoc());
            ptRec.setString(5, this.basicController.getDescripcionDeClave("CTO", this.caja.getListRenglonesTrans().get(j).getTipoDoc(), "CTO", "0001"));
            // Issue and due dates of settled documents are always stored empty.
            ptRec.setString(6, "");
            ptRec.setString(7, "");
            ptRec.setString(8, fn.format(this.caja.getListRenglonesTrans().get(j).getMontoMonTransf()));
            ptRec.setString(9, this.caja.getListRenglonesTrans().get(j).getSimboloMoneda());
            // Unlike importeDoc, this value is not passed through fn, so 12.5 is stored as "12.5"
            // rather than "12.50".
            ptRec.setString(10, String.valueOf(this.caja.getListRenglonesTrans().get(j).getComisionPrecio()));
            ptRec.execute();
        }
        ptEmp.setString(1, this.params.getEnterprise());
        ptEmp.setString(2, this.params.getEntDescription());
        // Address, phone, tax id and website are each looked up by the enterprise code and stored
        // as returned, null included.
        String dire = this.basicController.getDescripcionDeClave("VTOC", this.params.getEnterprise(), "VTO", "0095");
        String tel = this.basicController.getDescripcionDeClave("VTOC", this.params.getEnterprise(), "VTO", "0125");
        String rut = this.basicController.getDescripcionDeClave("VTOC", this.params.getEnterprise(), "VTO", "156");
        String sitio = this.basicController.getDescripcionDeClave("VTO8", this.params.getEnterprise(), "Vt8", "0493");
        ptEmp.setString(3, dire);
        ptEmp.setString(4, tel);
        ptEmp.setString(5, sitio);
        ptEmp.setString(6, rut);
        ptEmp.execute();
        // A single copy row is written, numbered 1, for the transfer's document number.
        ptVia.setInt(1, 1);
        ptVia.setString(2, this.caja.getNroDocumento());
        ptVia.execute();
    }

    public ResultSet obtengoResultSet(){
        return this.rset;
    }

    public Connection getConnection(){
        return this.connection;
    }
 }
