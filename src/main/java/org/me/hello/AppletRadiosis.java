/*
 * An applet that lets the user open an image file, show it in a PainelPrincipal, and apply the
 * negative and edge operators one after another to the shown image. Resetar brings back the loaded
 * image. Two fields hold the state the button handlers share: original keeps the image as read
 * from disk, and atual holds the image on screen. init builds the form on the Swing event thread,
 * and only then creates the display panel.
 */
package org.me.hello;

import gui.PainelPrincipal;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import processamento.OperadorBordas;
import processamento.OperadorNegativo;

public class AppletRadiosis extends JApplet {

    /**
     * Created in iniciaDisplay rather than with the other components, because it is added to
     * principal, which exists only after initComponents has run. Every button handler calls
     * setImage on it.
     */
    PainelPrincipal painel;
    /**
     * The image read from the last approved file; the Resetar button restores it.
     */
    BufferedImage original;
    /**
     * The image on screen. Each operator takes this image as input, so pressing Negativo and then
     * Bordas finds the edges of the negated image, not of the original.
     */
    BufferedImage atual;

    /**
     * Faz a inicialização da aplicação.
     */
    @Override
    public void init() {
        try {
            // invokeAndWait runs the setup on the event thread and blocks init until it ends. An
            // exception thrown inside run comes back wrapped and is printed in the catch below.
            EventQueue.invokeAndWait(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Set before any component is built so that all of them use it. A failure
                        // only prints a message and leaves the default look and feel.
                        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    } catch (Exception e) {
                        System.out.println("erro no look and feel");
                    }
                    // Must come before iniciaDisplay, which adds the panel to principal.
                    initComponents();
                    iniciaDisplay();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void iniciaDisplay() {
        // Sets both the applet and principal to 800x500 pixels, overriding the preferred sizes in
        // the generated layout.
        this.setSize(new Dimension(800, 500));
        principal.setSize(new Dimension(800, 500));

        painel = new PainelPrincipal();
        principal.add(painel);

        // Repaints so that the newly added panel shows up.
        principal.repaint();
    }

    /**
     * This method is called from within the init() method to initialize the
     * form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        principal = new JPanel();
        barraAcoes = new JToolBar();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();

        principal.setBackground(new Color(255, 255, 255));
        principal.setBorder(new LineBorder(new Color(0, 0, 0), 2, true));

        GroupLayout principalLayout = new GroupLayout(principal);
        principal.setLayout(principalLayout);
        // The placeholder gaps give principal a preferred size of 597x348 with no upper bound, so
        // it can grow to fill the space.
        principalLayout.setHorizontalGroup(
            principalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 597, Short.MAX_VALUE)
        );
        principalLayout.setVerticalGroup(
            principalLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 348, Short.MAX_VALUE)
        );

        barraAcoes.setBorder(null);
        // Stacks the buttons down the side in the order they are added: open, Negativo, Bordas,
        // Resetar.
        barraAcoes.setOrientation(SwingConstants.VERTICAL);
        barraAcoes.setRollover(true);

        jButton1.setIcon(new ImageIcon(getClass().getResource("/imagens/Skull.png"))); // NOI18N
        jButton1.setToolTipText("Abrir Imagem");
        jButton1.setBorderPainted(false);
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        barraAcoes.add(jButton1);

        jButton2.setText("Negativo");
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        barraAcoes.add(jButton2);

        jButton3.setText("Bordas");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        barraAcoes.add(jButton3);

        jButton4.setText("Resetar");
        jButton4.setBorderPainted(false);
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        barraAcoes.add(jButton4);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, principal takes all spare width, and the toolbar sits to its right at a
        // fixed width of 63 pixels.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(principal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(barraAcoes, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE))
        );
        // Vertically, both fill the full height; the toolbar prefers 352 pixels.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(barraAcoes, GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE)
            .addComponent(principal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * On approval, the chosen file becomes both original and atual, so edits made to an earlier
     * image are dropped.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        final JFileChooser fchooser = new JFileChooser();
        fchooser.setCurrentDirectory(new File("C:"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Image files", "bmp", "png", "jpg", "tiff");
        fchooser.setFileFilter(filter);
        // Removing the accept-all filter leaves only the bmp/png/jpg/tiff filter to choose from.
        fchooser.setAcceptAllFileFilterUsed(false);
        int returnVal = fchooser.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
                    try {
                        // If reading throws IOException, the error is logged and original keeps
                        // its previous value (null before the first load).
                        original = ImageIO.read(fchooser.getSelectedFile());
                    } catch (IOException ex) {
                        Logger.getLogger(AppletRadiosis.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // Both fields now refer to the same object. OperadorNegativo writes into a new
                    // image rather than this one, so after a negative, Resetar still shows the
                    // loaded pixels.
                    atual = original;
                    painel.setImage(atual);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // XOR with 0x00ffffff flips only the colour bits. For example, 0xFF102030 becomes
        // 0xFFEFDFCF, and alpha stays 0xFF.
        atual = new OperadorNegativo().processa(atual);
        painel.setImage(atual);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // Passes the current image to the edge operator and shows whatever it returns.
        atual = new OperadorBordas().processa(atual);
        painel.setImage(atual);
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        // Points atual back at the loaded image, discarding every operator result since the last
        // load.
        atual = original;
        painel.setImage(atual);
    }//GEN-LAST:event_jButton4ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JToolBar barraAcoes;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JPanel principal;
    // End of variables declaration//GEN-END:variables
}
