/*
 * Embeds a JavaFX HTMLEditor in a Swing component through JFXPanel. The constructor queues
 * createScene on the JavaFX application thread, so htmleditor stays null until that task has run.
 * In that window getHTMLText returns an empty string, and setHTMLText called off the FX thread
 * queues its update behind the scene creation. _hideImageNodes walks a node tree and hides the
 * toolbar buttons whose icon URL matches a pattern.
 */
package com.prinonex.common.ui.panels;

import java.awt.BorderLayout;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.ImageView;
import javafx.scene.web.HTMLEditor;

public class FxHtmlEditor extends JFXPanel {

    private HTMLEditor htmleditor;

    public FxHtmlEditor() {
        setLayout(new BorderLayout());
        // Scene building is deferred to the JavaFX thread because JavaFX nodes are created and
        // changed there; the constructor returns before the editor exists.
        Platform.runLater(new Runnable() {
            public void run() {
                createScene();
            }
        });
    }

    public String getHTMLText() {
        // Null until the queued createScene has run, so early callers get an empty string instead
        // of an exception.
        if (htmleditor == null) {
            return "";
        }
        return htmleditor.getHtmlText();
    }

    public void setHTMLText(final String text) {
        // Off the JavaFX thread the text is queued behind createScene, which assigns htmleditor.
        if (Platform.isFxApplicationThread()) {
            htmleditor.setHtmlText(text);
        } else {
            Platform.runLater(new Runnable() {
                public void run() {
                    htmleditor.setHtmlText(text);
                }
            });
        }
    }

    private void createScene() {
        htmleditor = new HTMLEditor();
        // Keeps the JavaFX runtime running when its last window closes, since this scene lives
        // inside a Swing panel and not in a JavaFX stage.
        Platform.setImplicitExit(false);
        Scene scene = new Scene(htmleditor);
        setScene(scene);
        setLayout(new BorderLayout());
        _editToolBarMenu(htmleditor);
    }

    private void _removeToolBarMenuItem(HTMLEditor htmlEditor) {
        // Each pattern must match the whole icon URL, so the leading and trailing .* let any URL
        // that contains one of the words match.
        _hideImageNodes(htmlEditor, Pattern.compile(".*(Cut|Copy|Paste).*"), 0);
        _hideImageNodes(htmlEditor, Pattern.compile(".*(Indent|Outdent).*"), 0);
    }

    private void _editToolBarMenu(HTMLEditor htmlEditor) {
        htmlEditor.lookup(".top-toolbar");
    }

    private void _hideImageNodes(Node node, Pattern imageNamePattern,
            int depth) {
        
        if (node instanceof javafx.scene.image.ImageView) {
            ImageView imageView = (ImageView) node;
            String url = imageView.getImage().getUrl();
            if ((url != null) && imageNamePattern.matcher(url).matches()) {
                // The icon's grandparent is taken as the toolbar button; setManaged(false) also
                // takes it out of layout, so no gap is left where it was.
                Node button = imageView.getParent().getParent();
                button.setVisible(false);
                button.setManaged(false);
            }
        }
        // Recursion reaches every descendant, so icons nested at any depth are checked.
        if (node instanceof Parent) {
            for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
                _hideImageNodes(child, imageNamePattern, depth + 1);
            }
        }
    }
}
