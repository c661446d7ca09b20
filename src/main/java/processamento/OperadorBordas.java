package processamento;

import java.awt.image.BufferedImage;

/**
 * Edge operator: the Sobel gradient magnitude of the grey level, clamped to 0-255, drawn in grey.
 */
public class OperadorBordas {

    /**
     * Returns a new image of the same size; the given one is left untouched.
     */
    public BufferedImage processa(BufferedImage imagem) {
        BufferedImage resultado = new BufferedImage(imagem.getWidth(), imagem.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < imagem.getHeight(); y++) {
            for (int x = 0; x < imagem.getWidth(); x++) {
                int gx = cinza(imagem, x + 1, y - 1) + 2 * cinza(imagem, x + 1, y) + cinza(imagem, x + 1, y + 1)
                        - cinza(imagem, x - 1, y - 1) - 2 * cinza(imagem, x - 1, y) - cinza(imagem, x - 1, y + 1);
                int gy = cinza(imagem, x - 1, y + 1) + 2 * cinza(imagem, x, y + 1) + cinza(imagem, x + 1, y + 1)
                        - cinza(imagem, x - 1, y - 1) - 2 * cinza(imagem, x, y - 1) - cinza(imagem, x + 1, y - 1);
                int valor = Math.min(255, (int) Math.sqrt(gx * gx + gy * gy));
                resultado.setRGB(x, y, valor << 16 | valor << 8 | valor);
            }
        }
        return resultado;
    }

    /**
     * Grey level of a pixel; coordinates outside the image are taken from its nearest edge.
     */
    private static int cinza(BufferedImage imagem, int x, int y) {
        int rgb = imagem.getRGB(Math.max(0, Math.min(x, imagem.getWidth() - 1)),
                Math.max(0, Math.min(y, imagem.getHeight() - 1)));
        return ((rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff)) / 3;
    }
}
