/*
 * Sends a bug report through the real dialog to a GreenMail SMTP server and checks what arrives.
 * Before each test, setup copies product_categories.properties into a local resources folder,
 * deletes any leftover bugsettings.properties, and starts GreenMail on a free local port; after
 * each test the server is stopped. Tests reach the dialog's private fields by reflection through
 * get and text. They drive Swing on the event thread and set editor text on the JavaFX thread.
 * Results that arrive later are polled with waitFor, which gives up after about 30 seconds.
 */
package com.prinonex.common.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.prinonex.common.ui.panels.FxHtmlEditor;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javafx.application.Platform;
import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The bug report goes out by mail to a local GreenMail server. */
public class ReportBugDialogTest {

    /**
     * A new server is created in startServer for each test and stopped in stopServer, so messages
     * from one test never reach the next.
     */
    private GreenMail server;

    @Before
    public void startServer() throws Exception {
        File resources = new File("resources");
        resources.mkdirs();
        // The source path is built from the basedir system property, so the test must run where
        // that property is set; REPLACE_EXISTING lets repeated runs overwrite the earlier copy.
        Files.copy(new File(System.getProperty("basedir"), "../resources/product_categories.properties").toPath(),
                new File(resources, "product_categories.properties").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Removes the settings left by an earlier run, so the dialog begins without stored user
        // details.
        new File(resources, "bugsettings.properties").delete();
        int port;
        // Binding port 0 lets the operating system pick a free port; the socket is closed at once
        // so that GreenMail can bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        server.start();
        // These properties point mail at the local server and set the sender address that the
        // first test expects in From.
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(port));
        System.setProperty("mail.from", "reporter@localhost");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reportIsMailedWithAttachmentAndUserDetailsAreRemembered() throws Exception {
        ReportBugDialog dialog = open();
        fillUser(dialog, "john.smith@example.com");
        text(dialog, "subjectText").setText("Crash on LAS import");
        FxHtmlEditor editor = (FxHtmlEditor) get(dialog, "fxHtmlEditor");
        // The latch lets the test thread wait until the JavaFX thread has actually applied the
        // HTML, for at most 30 seconds.
        CountDownLatch typed = new CountDownLatch(1);
        Platform.runLater(() -> {
            editor.setHTMLText("<p>The <i>import</i> stops.</p>");
            typed.countDown();
        });
        assertTrue(typed.await(30, TimeUnit.SECONDS));
        // An absolute path is taken so the chooser selects this exact file whatever its current
        // directory is.
        File log = new File("crash.log").getAbsoluteFile();
        Files.write(log.toPath(), "stack trace line".getBytes("UTF-8"));

        // invokeLater is used, not invokeAndWait, because the click opens a modal chooser that
        // would block the event thread until it closes.
        SwingUtilities.invokeLater(() -> ((JButton) get(dialog, "attachFile")).doClick());
        // findChooser returns null until the chooser is showing, so waitFor keeps polling until it
        // appears.
        JFileChooser chooser = waitFor(() -> findChooser());
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFiles(new File[]{log});
            chooser.approveSelection();
        });
        SwingUtilities.invokeAndWait(() -> ((JButton) get(dialog, "send_Mail")).doClick());

        // One copy for each recipient: the two report addresses and the user (cc).
        waitFor(() -> server.getReceivedMessages().length == 3 ? Boolean.TRUE : null);
        // After sending, the dialog shows a window titled "Message"; it is closed here so that it
        // does not stay open after the test.
        closeDialog("Message");
        MimeMessage mail = server.getReceivedMessages()[0];
        String product = ((JComboBox) get(dialog, "productCB")).getSelectedItem().toString();
        String subject = mail.getSubject();
        // The expected subject is product, severity, subject text, then an ID of 8 digits, a dash
        // and 6 digits, for example "P: Critical - Crash on LAS import (ID: 12345678-123456)";
        // Pattern.quote keeps any regex characters in the product name literal.
        assertTrue(subject, Pattern.matches(Pattern.quote(product + ": Critical - Crash on LAS import (ID: ")
                + "\\d{8}-\\d{6}\\)", subject));
        assertEquals("reporter@localhost", mail.getFrom()[0].toString());
        assertEquals("bugreports@company.example", mail.getRecipients(Message.RecipientType.TO)[0].toString());
        assertEquals("john.smith@example.com", mail.getRecipients(Message.RecipientType.CC)[0].toString());
        // The content is multipart: part 0 is the HTML body and part 1 is the attached log.
        MimeMultipart parts = (MimeMultipart) mail.getContent();
        assertEquals(2, parts.getCount());
        assertTrue(parts.getBodyPart(0).isMimeType("text/html"));
        String body = (String) parts.getBodyPart(0).getContent();
        // Each user detail appears in the body as a bold label, a non-breaking space, the value
        // and a line break.
        assertTrue(body, body.contains("<b>User Name: </b>&nbsp;John Smith<br>"));
        assertTrue(body, body.contains("<b>Company Name: </b>&nbsp;Acme Drilling<br>"));
        assertTrue(body, body.contains("<b>Category: </b>&nbsp;UI<br>"));
        assertTrue(body, body.contains("<i>import</i>"));
        assertEquals("crash.log", parts.getBodyPart(1).getFileName());
        assertEquals("stack trace line", new String(parts.getBodyPart(1).getInputStream().readAllBytes(), "UTF-8"));

        // The next opening of the dialog restores the user's details.
        ReportBugDialog[] next = new ReportBugDialog[1];
        // A second dialog is built directly with its constructor rather than through getInstance,
        // so its fields can only come from the details saved during the send.
        SwingUtilities.invokeAndWait(() -> next[0] = new ReportBugDialog());
        assertEquals("John Smith", text(next[0], "userNameField").getText());
        assertEquals("john.smith@example.com", text(next[0], "fromText").getText());
        assertEquals("Acme Drilling", text(next[0], "companyNameField").getText());
        assertEquals("555 0100", text(next[0], "contactField").getText());
        SwingUtilities.invokeAndWait(() -> next[0].dispose());
    }

    @Test
    public void invalidEmailIsRefusedAndNothingIsSent() throws Exception {
        ReportBugDialog dialog = open();
        // The address has no domain after the at sign, so the dialog must reject it before it
        // tries to send.
        fillUser(dialog, "john.smith@");
        text(dialog, "subjectText").setText("Crash");
        SwingUtilities.invokeAndWait(() -> ((JButton) get(dialog, "send_Mail")).doClick());
        JLabel label = (JLabel) get(dialog, "lblEmail");
        // Polls until the label shows the error text, because the validation result reaches the
        // label asynchronously.
        waitFor(() -> "Provide valid Email address.".equals(label.getText()) ? label : null);
        assertEquals(new Color(255, 0, 51), label.getForeground());
        // The pause gives any wrongly started send time to reach the server before the count is
        // checked.
        Thread.sleep(1000);
        assertEquals(0, server.getReceivedMessages().length);
        assertTrue(((JButton) get(dialog, "send_Mail")).isEnabled());
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
    }

    private static ReportBugDialog open() throws Exception {
        // A one-element array carries the dialog out of the lambda, since a lambda cannot assign a
        // local variable.
        ReportBugDialog[] dialog = new ReportBugDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = ReportBugDialog.getInstance();
            dialog[0].setVisible(true);
        });
        return dialog[0];
    }

    private static void fillUser(ReportBugDialog dialog, String email) throws Exception {
        text(dialog, "userNameField").setText("John Smith");
        text(dialog, "fromText").setText(email);
        text(dialog, "companyNameField").setText("Acme Drilling");
        text(dialog, "contactField").setText("555 0100");
    }

    private static JTextField text(ReportBugDialog dialog, String name) {
        return (JTextField) get(dialog, name);
    }

    /**
     * Reflective failures are rethrown as IllegalStateException so that lambdas and helpers that
     * use this method need not declare checked exceptions.
     */
    private static Object get(ReportBugDialog dialog, String name) {
        try {
            Field field = ReportBugDialog.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(dialog);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Looks for a visible JDialog whose first content-pane component is a JFileChooser; it returns
     * null when there is none, which waitFor treats as not yet.
     */
    private static JFileChooser findChooser() {
        for (Window window : Window.getWindows()) {
            if (window.isVisible() && window instanceof JDialog
                    && ((JDialog) window).getContentPane().getComponent(0) instanceof JFileChooser) {
                return (JFileChooser) ((JDialog) window).getContentPane().getComponent(0);
            }
        }
        return null;
    }

    private static void closeDialog(String title) throws Exception {
        // Polls for a visible JDialog with this exact title, then disposes it on the event thread.
        JDialog dialog = waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window.isVisible() && window instanceof JDialog && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            return null;
        });
        SwingUtilities.invokeAndWait(() -> dialog.dispose());
    }

    /**
     * Calls the probe up to 300 times, 100 ms apart (about 30 s), and returns its first non-null
     * result; a null result means keep waiting, and if none comes it fails with AssertionError.
     */
    private static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 300; i++) {
            T found = probe.call();
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
