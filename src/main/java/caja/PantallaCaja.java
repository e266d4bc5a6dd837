/*
 * Builds the undecorated frame shared by the launcher screens. It has a title bar from DialogoCaja
 * with minimise and X, a bordered body panel that subclasses fill through cuerpo, and a footer
 * with the terminal data and a Cerrar button. On a window-closing event the listener frees the
 * terminal through the login controller, and only then does the JVM exit.
 */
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
import opus.ws.persistence.OpusLoginController;

// The frame of the launcher screens: black title bar, body the screen fills, foot with the terminal and Cerrar; closing frees the terminal.
public abstract class PantallaCaja extends JOpusFrame {

    protected final OpusParameters params;
    protected final JLabel lblTitulo;
    protected final JImagePanel cuerpo;
    protected final JButton btnCerrar;

    protected PantallaCaja(OpusParameters params, String titulo) {
        // Set first: the footer label below reads it, and subclasses use it after super returns.
        this.params = params;
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setUndecorated(true);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        JButton btnMinimizar = DialogoCaja.botonVentana(new JButton("_"));
        // The _ button iconifies the frame; X and Cerrar both call close().
        btnMinimizar.addActionListener(e -> setState(JFrame.ICONIFIED));
        JButton btnX = DialogoCaja.botonVentana(new JButton("X"));
        btnX.addActionListener(e -> close());
        lblTitulo = DialogoCaja.etiqueta("     " + titulo, Font.PLAIN, 24, Color.WHITE);
        JPanel pnlTitulo = DialogoCaja.barraTitulo(lblTitulo, btnMinimizar, btnX);
        pnlTitulo.setPreferredSize(new Dimension(800, 30));
        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        cuerpo = new JImagePanel();
        cuerpo.setBorder(BorderFactory.createLineBorder(Color.black));
        cuerpo.setLayout(new BorderLayout());
        getContentPane().add(cuerpo, BorderLayout.CENTER);

        JPanel pie = new JPanel(new BorderLayout());
        pie.setBorder(BorderFactory.createLineBorder(Color.black));
        // The footer reads as "enterprise description/user/terminal".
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

    // A black button named "btn" + its text.
    protected static JButton boton(String texto, int ancho, Runnable accion) {
        JButton btn = new JButton(texto);
        btn.setName("btn" + texto);
        btn.setBackground(Color.black);
        btn.setForeground(Color.white);
        btn.setFont(new Font("Tahoma", 1, 11));
        btn.setPreferredSize(new Dimension(ancho, 25));
        // The action is a Runnable, so callers pass a method reference such as this::close.
        btn.addActionListener(e -> accion.run());
        return btn;
    }

    private void formWindowClosing(WindowEvent evt) {
        try {
            OpusLoginController logController = new OpusLoginController(params);
            // A failure here is shown in the error dialog and does not stop the window from
            // closing.
            logController.liberoTT();
        } catch (Exception ex) {
            OpusErrorTraceDialog.showErrorDialog(ex);
        }
    }
}
