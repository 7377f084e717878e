/*
 * Writes a minimal one-page PDF by hand, opens it with the controller and checks that the
 * controller's own search controller finds the page's text. A second test checks that the
 * controller returns the message bundle passed to its constructor.
 */
package com.prinonex.common.ui.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Xkri_Pdf_ControllerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void searchesTheOpenDocumentWithItsOwnController() throws Exception {
        // The content stream sets Helvetica at 18 points, moves to 20,100 and shows one line of
        // text, which the search later matches.
        String text = "BT /F1 18 Tf 20 100 Td (Casing shoe at 1850 m) Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // There are six xref entries: the required free entry 0 with generation 65535, then one
        // per object.
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            // Each entry records its object's byte offset before the object is appended. The
            // ten-digit, zero-padded format keeps every entry at the 20 bytes that PDF requires.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        // startxref must give the byte offset of the xref keyword, which is the PDF's length
        // before the table is appended. ASCII keeps characters and bytes equal.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        File file = tmp.newFile("report.pdf");
        Files.write(file.toPath(), pdf.toString().getBytes(StandardCharsets.US_ASCII));

        Xkri_Pdf_Controller controller = new Xkri_Pdf_Controller();
        assertTrue(controller.getDocumentSearchController() instanceof XKria_DocumentSearchController);
        controller.openDocument(file.getPath());
        assertEquals(1, controller.getDocument().getNumberOfPages());
        // One hit on page 0 shows that the search ran against the document this controller opened.
        assertEquals(1, controller.getDocumentSearchController().searchHighlightPage(0, "shoe", false, false));
        controller.closeDocument();
    }

    @Test
    public void keepsTheMessageBundleItIsGiven() {
        ResourceBundle bundle = new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][]{{"k", "v"}};
            }
        };
        assertSame(bundle, new Xkri_Pdf_Controller(bundle).getMessageBundle());
    }
}
