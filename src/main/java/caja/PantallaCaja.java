package caja;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import opus.domain.OpusParameters;
import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusFrame;
import opus.ui.dialogs.OpusErrorTraceDialog;
import opus.ui.listeners.MoveMouseListener;
import opus.ws.persistence.OpusLoginController;

// The frame of the launcher screens: black title bar, body the screen fills, foot with the terminal and Cerrar; closing frees the terminal.
public abstract class PantallaCaja extends JOpusFrame {

    protected final OpusParameters params;
    protected final JLabel lblTitulo;
    protected final JImagePanel cuerpo;
    protected final JButton btnCerrar;

    protected PantallaCaja(OpusParameters params, String titulo) {
        this.params = params;
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setUndecorated(true);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        JPanel pnlTitulo = new JPanel(new BorderLayout());
        pnlTitulo.setBackground(Color.black);
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
        JImagePanel cubo = new JImagePanel();
        cubo.setImgName("cuboT.png");
        cubo.setPreferredSize(new Dimension(30, 28));
        pnlTitulo.add(cubo, BorderLayout.LINE_START);
        JPanel textos = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 1));
        textos.setOpaque(false);
        textos.add(etiqueta("OPUS", new Font("Arial", 0, 24), Color.white));
        textos.add(etiqueta("Software", new Font("Arial", 1, 22), new Color(255, 0, 51)));
        lblTitulo = etiqueta("     " + titulo, new Font("Arial", 0, 24), Color.white);
        textos.add(lblTitulo);
        pnlTitulo.add(textos, BorderLayout.CENTER);
        JPanel ventana = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
        ventana.setOpaque(false);
        JButton btnMinimizar = botonVentana("_");
        btnMinimizar.addActionListener(e -> setState(JFrame.ICONIFIED));
        ventana.add(btnMinimizar);
        JButton btnX = botonVentana("X");
        btnX.addActionListener(e -> close());
        ventana.add(btnX);
        pnlTitulo.add(ventana, BorderLayout.LINE_END);
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        cuerpo = new JImagePanel();
        cuerpo.setBorder(BorderFactory.createLineBorder(Color.black));
        cuerpo.setLayout(new BorderLayout());
        getContentPane().add(cuerpo, BorderLayout.CENTER);

        JPanel pie = new JPanel(new BorderLayout());
        pie.setBorder(BorderFactory.createLineBorder(Color.black));
        JLabel lblTerminal = new JLabel(params.getEnterprise() + " " + params.getEntDescription() + "/" + params.getUser() + "/" + params.getTerminal());
        lblTerminal.setFont(new Font("Tahoma", 0, 12));
        lblTerminal.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
        pie.add(lblTerminal, BorderLayout.LINE_START);
        JPanel cerrar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 8));
        btnCerrar = boton("Cerrar", 110, this::close);
        cerrar.add(btnCerrar);
        pie.add(cerrar, BorderLayout.LINE_END);
        getContentPane().add(pie, BorderLayout.PAGE_END);
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/Images/cubito.png")));
    }

    private static JLabel etiqueta(String texto, Font font, Color color) {
        JLabel lbl = new JLabel(texto);
        lbl.setFont(font);
        lbl.setForeground(color);
        return lbl;
    }

    private static JButton botonVentana(String texto) {
        JButton btn = new JButton(texto);
        btn.setBackground(new Color(153, 153, 153));
        btn.setFont(new Font("Tahoma", 1, 10));
        btn.setFocusable(false);
        return btn;
    }

    // A black button named "btn" + its text.
    protected static JButton boton(String texto, int ancho, Runnable accion) {
        JButton btn = new JButton(texto);
        btn.setName("btn" + texto);
        btn.setBackground(Color.black);
        btn.setForeground(Color.white);
        btn.setFont(new Font("Tahoma", 1, 11));
        btn.setPreferredSize(new Dimension(ancho, 25));
        btn.addActionListener(e -> accion.run());
        return btn;
    }

    private void formWindowClosing(WindowEvent evt) {
        try {
            OpusLoginController logController = new OpusLoginController(params);
            logController.liberoTT();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
}
