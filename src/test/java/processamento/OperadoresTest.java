/*
 * Checks that both operators return new images and leave their input unchanged, and that the
 * negative keeps alpha.
 */
package processamento;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class OperadoresTest {

    @Test
    void operadoresDeixamAEntradaIntactaENegativoMantemOAlfa() {
        BufferedImage entrada = new BufferedImage(3, 3, BufferedImage.TYPE_INT_ARGB);
        entrada.setRGB(1, 1, 0x80ffffff);
        BufferedImage negativo = new OperadorNegativo().processa(entrada);
        new OperadorBordas().processa(entrada);
        // White at alpha 0x80 becomes black at the same alpha, and fully transparent black becomes
        // 0x00ffffff.
        assertEquals(0x80000000, negativo.getRGB(1, 1));
        assertEquals(0x00ffffff, negativo.getRGB(0, 0));
        assertEquals(0x80ffffff, entrada.getRGB(1, 1));
        assertEquals(0, entrada.getRGB(0, 0));
    }
}
