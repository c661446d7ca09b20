package org.me.hello;

import javax.swing.JFrame;

/**
 * Example that does the applet host's part, since no applet host runs under Java 17: it puts
 * AppletRadiosis in a window, calls init() and start(), and shows the window.
 */
public class HospedeiroApplet {

    public static void main(String[] args) {
        AppletRadiosis applet = new AppletRadiosis();
        JFrame janela = new JFrame("AppletRadiosis");
        janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        janela.add(applet);
        applet.init();
        applet.start();
        // init sizes the applet itself; the window is packed around that size.
        applet.setPreferredSize(applet.getSize());
        janela.pack();
        janela.setVisible(true);
    }
}
