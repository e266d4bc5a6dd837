/*
 * Shows a small undecorated "Procesando" dialog with an animated icon while a SwingWorker fetches
 * pending cancellations for the given ranges through the cash controller. llamador starts the
 * worker and then makes the dialog visible. When the dialog is modal, that call blocks until the
 * worker's done step disposes the dialog, after which the result stored in devol is returned. The
 * constructor builds the components with initComponents before initComponents2, which uses the
 * label created there.
 */
package obvotor;

import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import opus.domain.cash.CancelacionesPendientes;
import opus.domain.stock.Rangos;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ws.persistence.OpusCashController;

public class ProcesandoUI extends javax.swing.JDialog {
    private OpusCashController cashController;
    private Rangos rangos;
    private CancelacionesPendientes devol;

    public ProcesandoUI(java.awt.Frame parent, boolean modal,OpusCashController cashController, Rangos rangos) throws Exception {
        super(parent, modal);
        this.cashController=cashController;
        this.rangos=rangos;
        initComponents();
        initComponents2();
    }    
    
    /**
     * Returns null only if starting or showing fails; if the fetch fails, trabajo shows the error
     * and devol keeps its earlier value, which is null on the first call.
     */
    public CancelacionesPendientes llamador(){
        try{
            Worker worker=new Worker();
            worker.execute();
           muestro();            
            return devol;
        }catch(Exception ex){
            ex.printStackTrace();
            OpusErrorTraceDialog.showErrorDialog(ex);
            return null;
        }
    }
    
    /**
     * Runs on the worker thread and hands its result to llamador only through the devol field.
     */
    private void trabajo(){
        try{
            devol=cashController.getCancelacionesPendientes(rangos);
        }catch(Exception ex){
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
    
    public class Worker extends SwingWorker<Void, Void> {

        /**
         * done disposes the dialog only while this flag is false.
         */
        private boolean err=false;

        @Override
        protected Void doInBackground() {
            trabajo();
            return null;
        }

        @Override
        protected void done() {
            if(!err)
            cierro();           
        }
    }    
    
    private void cierro(){
        this.dispose();
    }
    
    private void muestro(){
        this.setVisible(true);
    }

    private void initComponents2() throws Exception {
        // Passing null centers the dialog on the screen.
        this.setLocationRelativeTo(null);
        ImageIcon loadin = new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/loading2aaa.gif")));
        lblLoad.setIcon(loadin);
        // Registering the label as image observer lets the animated GIF repaint its frames on the
        // label.
        loadin.setImageObserver(lblLoad);
        lblLoad.setSize(40,40);
    }    
   
    @SuppressWarnings("unchecked")
   
    private void initComponents() {

        jImagePanel1 = new opus.ui.components.JImagePanel();
        jPanel1 = new javax.swing.JPanel();
        lblLoad = new javax.swing.JLabel();
        lblProcesando = new javax.swing.JLabel();

        // With no decoration the dialog has no title bar, and pack sizes it from the 250 by 50
        // preferred size of the panels.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(250, 50));
        setUndecorated(true);

        jImagePanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jImagePanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jImagePanel1.setLayout(new java.awt.BorderLayout());

        jPanel1.setMinimumSize(new java.awt.Dimension(250, 50));
        jPanel1.setPreferredSize(new java.awt.Dimension(250, 50));
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        jPanel1.add(lblLoad);

        lblProcesando.setFont(new java.awt.Font("Tahoma", 1, 14)); 
        lblProcesando.setText("Procesando");
        jPanel1.add(lblProcesando);

        jImagePanel1.add(jPanel1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jImagePanel1, java.awt.BorderLayout.CENTER);

        pack();
    }
    private opus.ui.components.JImagePanel jImagePanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JLabel lblLoad;
    private javax.swing.JLabel lblProcesando;
   
}
