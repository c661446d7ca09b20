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
        int largura = imagem.getWidth();
        // Grey level of each pixel, read once, row by row.
        int[] niveis = imagem.getRGB(0, 0, largura, imagem.getHeight(), null, 0, largura);
        for (int i = 0; i < niveis.length; i++) {
            niveis[i] = ((niveis[i] >> 16 & 0xff) + (niveis[i] >> 8 & 0xff) + (niveis[i] & 0xff)) / 3;
        }
        BufferedImage resultado = new BufferedImage(largura, imagem.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < imagem.getHeight(); y++) {
            for (int x = 0; x < largura; x++) {
                int gx = cinza(niveis, largura, x + 1, y - 1) + 2 * cinza(niveis, largura, x + 1, y)
                        + cinza(niveis, largura, x + 1, y + 1) - cinza(niveis, largura, x - 1, y - 1)
                        - 2 * cinza(niveis, largura, x - 1, y) - cinza(niveis, largura, x - 1, y + 1);
                int gy = cinza(niveis, largura, x - 1, y + 1) + 2 * cinza(niveis, largura, x, y + 1)
                        + cinza(niveis, largura, x + 1, y + 1) - cinza(niveis, largura, x - 1, y - 1)
                        - 2 * cinza(niveis, largura, x, y - 1) - cinza(niveis, largura, x + 1, y - 1);
                int valor = Math.min(255, (int) Math.sqrt(gx * gx + gy * gy));
                resultado.setRGB(x, y, valor << 16 | valor << 8 | valor);
            }
        }
        return resultado;
    }

    /**
     * Grey level at x, y; coordinates outside the image are taken from its nearest edge.
     */
    private static int cinza(int[] niveis, int largura, int x, int y) {
        int altura = niveis.length / largura;
        return niveis[Math.max(0, Math.min(y, altura - 1)) * largura + Math.max(0, Math.min(x, largura - 1))];
    }
}
