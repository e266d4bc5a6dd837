/*
 * Builds the shared frame of the cash dialogs, plus small factories for their buttons, fields and
 * title bar; PantallaCaja reuses the factories for its own bar. The subclasses add form lines with
 * fila in display order and implement confirmo to store a result and dispose. Each exposes a
 * getter that calls mostrar and then returns that result. Cancelar and the X both run cancelo,
 * which only disposes, so the result stays null.
 */
package caja;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import opus.ui.components.JImagePanel;
import opus.ui.components.JOpusDecimal;
import opus.ui.listeners.MoveMouseListener;

// Common frame of the small dialogs of the cash screens: black OPUS title bar, form body, Confirmar/Cancelar and X.
public abstract class DialogoCaja extends JDialog {

    protected final JImagePanel pnlCuerpo = new JImagePanel();
    protected final JPanel pnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 12));
    protected final JButton btnConfirmar = boton("Confirmar");
    protected final JButton btnCancelar = boton("Cancelar");
    protected final JButton btnCerrar = new JButton("X");
    /**
     * Next free grid row; each fila call takes one and advances it, so lines appear in call order.
     */
    private int filas = 0;

    protected DialogoCaja(Frame parent, boolean modal, String titulo) {
        super(parent, modal);
        // No native frame: the title bar below replaces it and is what the user drags.
        setUndecorated(true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        btnCerrar.addActionListener(e -> cancelo());
        JPanel pnlTitulo = barraTitulo(etiqueta("     " + titulo, Font.PLAIN, 20, Color.WHITE), botonVentana(btnCerrar));
        getContentPane().add(pnlTitulo, BorderLayout.PAGE_START);

        pnlCuerpo.setLayout(new GridBagLayout());
        pnlCuerpo.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.BLACK),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        getContentPane().add(pnlCuerpo, BorderLayout.CENTER);

        pnlBotones.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        btnConfirmar.addActionListener(e -> confirmo());
        btnCancelar.addActionListener(e -> cancelo());
        pnlBotones.add(btnConfirmar);
        pnlBotones.add(btnCancelar);
        getContentPane().add(pnlBotones, BorderLayout.PAGE_END);
    }

    protected abstract void confirmo();

    protected void cancelo() {
        dispose();
    }

    // One form line: a label and its fields side by side; a null label lets the fields take the whole width.
    protected void fila(String etiqueta, JComponent... campos) {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = filas++;
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.anchor = GridBagConstraints.LINE_START;
        if (etiqueta != null) {
            pnlCuerpo.add(new JLabel(etiqueta), gbc);
        } else {
            // Without a label the fields span both columns and take all extra space, which lets a
            // table grow with the dialog.
            gbc.gridwidth = 2;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.weightx = 1;
            gbc.weighty = 1;
        }
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        // Transparent so the body panel shows behind the fields.
        pnl.setOpaque(false);
        for (JComponent campo : campos) {
            pnl.add(campo);
        }
        // A single field with no label is added directly, so the fill and weights reach it instead
        // of a wrapping panel.
        pnlCuerpo.add(campos.length == 1 && etiqueta == null ? campos[0] : pnl, gbc);
    }

    protected void mostrar() {
        // For a modal dialog setVisible blocks until dispose, which is why the subclass getters
        // can return their result right after mostrar.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    // The typed value, committed first: the field commits only after its focus listeners ran.
    static double valor(JOpusDecimal campo) {
        try {
            // A parse failure is ignored and the field's current value is returned.
            campo.commitEdit();
        } catch (ParseException ex) {
        }
        return campo.getValue();
    }

    static <T extends JComponent> T campo(T c, String nombre, int ancho) {
        c.setName(nombre);
        c.setPreferredSize(new Dimension(ancho, 25));
        // Disabled text fields keep black text, so read-only values stay readable.
        if (c instanceof javax.swing.text.JTextComponent) {
            ((javax.swing.text.JTextComponent) c).setDisabledTextColor(Color.BLACK);
        }
        return c;
    }

    static JButton lupa(String nombre) {
        // The icon is loaded as a classpath resource; campo makes the button a 25 by 25 square
        // matching the field height.
        JButton b = new JButton(new ImageIcon(DialogoCaja.class.getResource("/Images/lupa.png")));
        return campo(b, nombre, 25);
    }

    static JButton boton(String texto) {
        JButton b = new JButton(texto);
        b.setBackground(Color.BLACK);
        b.setForeground(Color.WHITE);
        b.setFont(new Font("Tahoma", Font.BOLD, 11));
        b.setName("btn" + texto);
        // At least 90 pixels wide, wider when the text needs it; height fixed at 25.
        b.setPreferredSize(new Dimension(Math.max(90, b.getPreferredSize().width), 25));
        return b;
    }

    // The black OPUS title bar of the cash screens: icon, "OPUS Software", the title and the window buttons; it drags its window.
    static JPanel barraTitulo(JLabel titulo, JButton... botones) {
        JPanel pnlTitulo = new JPanel(new BorderLayout());
        pnlTitulo.setBackground(Color.BLACK);
        pnlTitulo.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        JImagePanel icono = new JImagePanel();
        icono.setImgName("cuboT.png");
        icono.setPreferredSize(new Dimension(30, 28));
        pnlTitulo.add(icono, BorderLayout.LINE_START);
        JPanel pnlTextos = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 1));
        pnlTextos.setOpaque(false);
        pnlTextos.add(etiqueta("OPUS", Font.PLAIN, 24, Color.WHITE));
        pnlTextos.add(etiqueta("Software", Font.BOLD, 22, new Color(255, 0, 51)));
        pnlTextos.add(titulo);
        pnlTitulo.add(pnlTextos, BorderLayout.CENTER);
        JPanel pnlX = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
        pnlX.setOpaque(false);
        for (JButton boton : botones) {
            pnlX.add(boton);
        }
        pnlTitulo.add(pnlX, BorderLayout.LINE_END);
        MoveMouseListener mm = new MoveMouseListener(pnlTitulo);
        pnlTitulo.addMouseListener(mm);
        pnlTitulo.addMouseMotionListener(mm);
        return pnlTitulo;
    }

    static JButton botonVentana(JButton btn) {
        btn.setBackground(new Color(153, 153, 153));
        btn.setFont(new Font("Tahoma", Font.BOLD, 10));
        // Not focusable, so clicking a window button leaves focus in the form.
        btn.setFocusable(false);
        return btn;
    }

    static JLabel etiqueta(String texto, int estilo, int tam, Color color) {
        JLabel l = new JLabel(texto);
        l.setFont(new Font("Arial", estilo, tam));
        l.setForeground(color);
        return l;
    }
}
