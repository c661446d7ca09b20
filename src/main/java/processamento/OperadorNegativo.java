package processamento;

import java.awt.image.BufferedImage;

/**
 * Negative operator: each pixel's red, green and blue become 255 less their value; alpha is kept.
 */
public class OperadorNegativo {

    /**
     * Returns a new image of the same size; the given one is left untouched.
     */
    public BufferedImage processa(BufferedImage imagem) {
        BufferedImage resultado = new BufferedImage(imagem.getWidth(), imagem.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < imagem.getHeight(); y++) {
            for (int x = 0; x < imagem.getWidth(); x++) {
                resultado.setRGB(x, y, imagem.getRGB(x, y) ^ 0x00ffffff);
            }
        }
        return resultado;
    }
}
