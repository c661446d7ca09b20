package gui;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Panel that shows the image given to setImage at its own size, and nothing for null.
 */
public class PainelPrincipal extends JPanel {

    private BufferedImage imagem;

    public void setImage(BufferedImage imagem) {
        this.imagem = imagem;
        // The parent's layout never places this panel, so it takes the image's size itself,
        // inside the parent's border.
        Insets borda = getParent().getInsets();
        setBounds(borda.left, borda.top, imagem == null ? 0 : imagem.getWidth(), imagem == null ? 0 : imagem.getHeight());
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(imagem, 0, 0, this);
    }
}
