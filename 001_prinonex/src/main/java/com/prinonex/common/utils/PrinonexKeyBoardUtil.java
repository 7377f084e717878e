/*
 * Binds the Escape key on a dialog or frame to a synthetic WINDOW_CLOSING event, so Escape behaves
 * like the title-bar close button and honours the window's close operation and listeners. Each
 * overload registers the keystroke and an action under one shared key in the root pane's maps.
 */
package com.prinonex.common.utils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * Class to install a generic on escape dialog close operation.
 */
public class PrinonexKeyBoardUtil {

    private static final KeyStroke escapeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    /**
     * A constant declaring the global action name we'll use for the window disposing execution.
     *
     */
    public static final String dispatchWindowClosingActionMapKey
            = "com.spodding.tackline.dispatch:WINDOW_DISPOSE";

    /**
     * Installing twice on the same dialog replaces the earlier action, because the same key is
     * reused.
     */
    public static void installEscapeCloseOperation(final JDialog dialog) {
        Action dispatchClosing = new AbstractAction() {
			@Override
            public void actionPerformed(ActionEvent event) {
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        };

        JRootPane root = dialog.getRootPane();
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child holds focus, unless a child
        // consumes the key first.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeStroke, dispatchWindowClosingActionMapKey);
        root.getActionMap().put(dispatchWindowClosingActionMapKey, dispatchClosing);
    }

    public static void installEscapeCloseOperation(final JFrame frame) {
        Action dispatchClosing = new AbstractAction() {
			@Override
            public void actionPerformed(ActionEvent event) {
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        };

        JRootPane root = frame.getRootPane();
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escapeStroke, dispatchWindowClosingActionMapKey);
        root.getActionMap().put(dispatchWindowClosingActionMapKey, dispatchClosing);
    }

    private PrinonexKeyBoardUtil() {
    }
}
