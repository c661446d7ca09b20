/*
 * Drives the applet end to end through its real Swing window. Each test writes a two-colour PNG,
 * starts the applet through HospedeiroApplet.main, and finds it in the first frame that is
 * showing. It then presses toolbar buttons on the event thread, working the file chooser like a
 * user. It checks the result by capturing the screen over the panel and comparing pixels exactly.
 * Disposing every window after each test keeps the frame lookup from finding a frame left over
 * from an earlier test.
 */
package org.me.hello;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the applet as HospedeiroApplet hosts it and uses it through its toolbar and the real file chooser.
 */
class AppletRadiosisTest {

    @TempDir
    Path pasta;
    AppletRadiosis applet;
    BufferedImage imagem = pinta(0x203060, 0xe0c080);
    File arquivo;

    @BeforeEach
    void abre() throws Exception {
        arquivo = pasta.resolve("foto.png").toFile();
        ImageIO.write(imagem, "png", arquivo);
        HospedeiroApplet.main(new String[0]);
        // Finds the frame that main just showed; this only works because fecha leaves no other
        // window showing.
        Frame janela = Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().orElseThrow();
        applet = acha(janela, AppletRadiosis.class, a -> true);
    }

    @AfterEach
    void fecha() {
        Arrays.stream(Window.getWindows()).forEach(Window::dispose);
    }

    @Test
    void iniciaComPainelEBarraDeAcoes() {
        assertNotNull(botao("Abrir Imagem").getIcon());
        for (String nome : new String[] {"Negativo", "Bordas", "Resetar"}) {
            assertNotNull(botao(nome), nome);
        }
        // Expects init to size the applet to 800 by 500, the size the host window is packed
        // around.
        assertEquals(new Dimension(800, 500), applet.getSize());
        assertTrue(applet.painel.getParent().isShowing());
    }

    @Test
    void abrirImagemMostraAImagem() throws Exception {
        abreImagem(arquivo);
        assertMostra(imagem);
    }

    @Test
    void cancelarNaoMudaNadaEArquivoQueNaoEImagemNaoMostraNada() throws Exception {
        abreImagem(arquivo);
        abreImagem(null);
        assertMostra(imagem);
        Path falsa = Files.writeString(pasta.resolve("falsa.png"), "isto nao e uma imagem");
        abreImagem(falsa.toFile());
        // A file that is not an image is expected to leave the panel at 0 by 0, the size
        // PainelPrincipal.setImage gives for null.
        assertEquals(new Dimension(0, 0), applet.painel.getSize());
    }

    @Test
    void negativoMostraONegativoEDuasVezesAImagem() throws Exception {
        abreImagem(arquivo);
        clica("Negativo").get(5, TimeUnit.SECONDS);
        // Each channel becomes 0xff minus its value, so 0x203060 gives 0xdfcf9f and 0xe0c080 gives
        // 0x1f3f7f.
        assertMostra(pinta(0xdfcf9f, 0x1f3f7f));
        clica("Negativo").get(5, TimeUnit.SECONDS);
        assertMostra(imagem);
    }

    @Test
    void bordasMostraAFronteiraClaraEAsAreasLisasPretas() throws Exception {
        abreImagem(arquivo);
        clica("Bordas").get(5, TimeUnit.SECONDS);
        // Sobel only reaches one pixel to each side, so the flat columns 5 and 35 give 0. At x 20
        // the grey levels are 58 on the left and 181 on the right, so gx is 4 times 123, which is
        // 492, clamped to 255.
        BufferedImage tela = tela();
        for (int y = 0; y < 30; y++) {
            assertEquals(0, tela.getRGB(5, y) & 0xffffff);
            assertEquals(0, tela.getRGB(35, y) & 0xffffff);
            assertTrue((tela.getRGB(20, y) & 0xff) > 128);
        }
    }

    @Test
    void resetarMostraAImagemCarregada() throws Exception {
        abreImagem(arquivo);
        clica("Negativo").get(5, TimeUnit.SECONDS);
        clica("Bordas").get(5, TimeUnit.SECONDS);
        clica("Resetar").get(5, TimeUnit.SECONDS);
        assertMostra(imagem);
    }

    /** A 40x30 image whose left half has one colour and its right half another. */
    static BufferedImage pinta(int esquerda, int direita) {
        BufferedImage pintada = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                pintada.setRGB(x, y, x < 20 ? esquerda : direita);
            }
        }
        return pintada;
    }

    AbstractButton botao(String nome) {
        // Matching on the tooltip as well as the text also finds a button that shows only an icon.
        return acha(applet, AbstractButton.class, b -> nome.equals(b.getText()) || nome.equals(b.getToolTipText()));
    }

    /** Clicks the button on the event thread; the task ends, or rethrows, when the click's handler does. */
    FutureTask<Object> clica(String nome) {
        FutureTask<Object> clique = new FutureTask<>(() -> botao(nome).doClick(), null);
        EventQueue.invokeLater(clique);
        return clique;
    }

    /** Clicks Abrir Imagem and approves the file in the chooser, or cancels it when the file is null. */
    void abreImagem(File escolhido) throws Exception {
        // The click's handler blocks while the modal chooser is open, so the task is still running
        // here and is only awaited at the end.
        FutureTask<Object> clique = clica("Abrir Imagem");
        JFileChooser[] seletor = new JFileChooser[1];
        // Polls about every 50 ms, for up to about 5 s, until a JFileChooser appears in a showing
        // window. The search runs on the event thread because it walks live components.
        for (int i = 0; i < 100 && seletor[0] == null; i++) {
            Thread.sleep(50);
            EventQueue.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                    .forEach(w -> seletor[0] = seletor[0] != null ? seletor[0] : acha(w, JFileChooser.class, s -> true)));
        }
        EventQueue.invokeAndWait(() -> {
            if (escolhido == null) {
                seletor[0].cancelSelection();
            } else {
                seletor[0].setSelectedFile(escolhido);
                seletor[0].approveSelection();
            }
        });
        // The handler returns only after the chooser closes and the image has been processed, so
        // what is on screen afterwards is the result.
        clique.get(5, TimeUnit.SECONDS);
    }

    /** What the screen shows where the panel is. */
    BufferedImage tela() throws Exception {
        Robot robo = new Robot();
        // Waits for pending repaints to finish before capturing, so the capture shows the latest
        // image.
        robo.waitForIdle();
        // The capture starts at the panel's top-left corner on screen, so capture pixel x, y is
        // panel pixel x, y.
        return robo.createScreenCapture(new Rectangle(applet.painel.getLocationOnScreen(), applet.painel.getSize()));
    }

    void assertMostra(BufferedImage esperada) throws Exception {
        BufferedImage tela = tela();
        // The size is checked first, which also ensures the capture covers the whole expected
        // image.
        assertEquals(new Dimension(esperada.getWidth(), esperada.getHeight()), applet.painel.getSize());
        for (int y = 0; y < esperada.getHeight(); y++) {
            for (int x = 0; x < esperada.getWidth(); x++) {
                assertEquals(esperada.getRGB(x, y) & 0xffffff, tela.getRGB(x, y) & 0xffffff, "pixel " + x + "," + y);
            }
        }
    }

    /**
     * Searches depth-first, testing each child before its descendants, and returns the first match
     * or null.
     */
    static <T> T acha(Container pai, Class<T> tipo, Predicate<T> teste) {
        for (Component filho : pai.getComponents()) {
            if (tipo.isInstance(filho) && teste.test(tipo.cast(filho))) {
                return tipo.cast(filho);
            }
            T achado = filho instanceof Container ? acha((Container) filho, tipo, teste) : null;
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }
}
