// Stand-in for the Opus framework, written from the program's calls: the frame of its small dialogs (black title bar, body, Confirmar/Cancelar, X).
package opus.ui.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import opus.ui.components.JImagePanel;
import opus.ui.listeners.MoveMouseListener;

public class DialogoOpus extends JDialog {

    protected final JImagePanel pnlCuerpo = new JImagePanel();
    protected final JButton btnConfirmar = new JButton("Confirmar");
    protected final JButton btnCancelar = new JButton("Cancelar");
    protected boolean confirmado;

    protected DialogoOpus(Window parent, boolean modal, String titulo) {
        super(parent, modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        setUndecorated(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel pnlTitulo = new JPanel(new BorderLayout());
        pnlTitulo.setBackground(Color.BLACK);
        JPanel textos = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 2));
        textos.setOpaque(false);
        textos.add(etiqueta("OPUS", Font.PLAIN, 24, Color.WHITE));
        textos.add(etiqueta("Software", Font.BOLD, 22, new Color(255, 0, 51)));
        textos.add(etiqueta("   " + titulo, Font.PLAIN, 18, Color.WHITE));
        pnlTitulo.add(textos, BorderLayout.CENTER);
        JButton btnX = new JButton("X");
        btnX.setBackground(new Color(153, 153, 153));
        btnX.setFont(new Font("Tahoma", Font.BOLD, 10));
        btnX.setFocusable(false);
        btnX.addActionListener(e -> dispose());
        JPanel pnlX = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 4));
        pnlX.setOpaque(false);
        pnlX.add(btnX);
        pnlTitulo.add(pnlX, BorderLayout.EAST);
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        getContentPane().add(pnlTitulo, BorderLayout.NORTH);

        pnlCuerpo.setImgName("cuboT.png");
        pnlCuerpo.setLayout(new BorderLayout(8, 8));
        pnlCuerpo.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        JPanel pnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotones.setOpaque(false);
        pnlBotones.add(btnConfirmar);
        pnlBotones.add(btnCancelar);
        pnlCuerpo.add(pnlBotones, BorderLayout.SOUTH);
        getContentPane().add(pnlCuerpo, BorderLayout.CENTER);
        btnConfirmar.addActionListener(e -> confirmo());
        btnCancelar.addActionListener(e -> dispose());
        getRootPane().setDefaultButton(btnConfirmar);
    }

    protected void confirmo() {
        confirmado = true;
        dispose();
    }

    private static JLabel etiqueta(String texto, int estilo, int tamano, Color color) {
        JLabel l = new JLabel(texto);
        l.setFont(new Font("Arial", estilo, tamano));
        l.setForeground(color);
        return l;
    }
}
