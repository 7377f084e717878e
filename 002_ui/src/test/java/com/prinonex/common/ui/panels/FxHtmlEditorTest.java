package com.prinonex.common.ui.panels;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class FxHtmlEditorTest {

    /** The editor, placed in a Swing frame, takes HTML and gives it back. */
    @Test
    public void setAndGetHtmlInsideSwing() throws Exception {
        final FxHtmlEditor[] editor = new FxHtmlEditor[1];
        final JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            editor[0] = new FxHtmlEditor();
            // set on the Swing thread right after construction, before the scene exists
            editor[0].setHTMLText("<p>Top <b>1200</b> m</p>");
            frame[0] = new JFrame();
            frame[0].add(editor[0]);
            frame[0].setSize(500, 300);
            frame[0].setVisible(true);
        });
        // The scene is built by a task the constructor queued; this one runs after it.
        CountDownLatch set = new CountDownLatch(1);
        final String[] first = new String[1];
        Platform.runLater(() -> {
            first[0] = editor[0].getHTMLText();
            editor[0].setHTMLText("<p>Depth <b>1500</b> m</p>");
            set.countDown();
        });
        assertTrue(set.await(30, TimeUnit.SECONDS));
        assertTrue(first[0], first[0].contains("<b>1200</b>"));
        String html = editor[0].getHTMLText();
        assertTrue(html, html.contains("<b>1500</b>"));
        assertTrue(html, html.contains("Depth"));
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
    }
}
