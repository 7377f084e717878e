/*
 * Shows a Swing frame for filing a bug report by mail. The user enters name, email, company,
 * contact, CC, product, category, priority, subject, an HTML message and optional file
 * attachments. On send, the fields are checked on a background thread, an HTML body and a subject
 * with a timestamp ID are built, and To, CC, subject and body go to MailSender; when checked
 * attachments were added, their MIME parts go with them. User details and the last attachment
 * location are kept between runs through PropertyFileManager and a properties file under
 * resources, and each product's categories come from a second properties file read at
 * construction. Each attachment checkbox is named by its index into the list of MIME parts, and
 * the send step depends on that link.
 */
package com.prinonex.common.ui.dialogs;

import com.prinonex.common.ui.panels.FxHtmlEditor;
import com.prinonex.common.ui.util.MailSender;
import com.prinonex.common.ui.util.PropertyFileManager;
import com.prinonex.common.utils.PrinonexKeyBoardUtil;
import com.prinonex.product.ProductInfoRegistry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;

import org.jdesktop.swingx.JXBusyLabel;
import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class ReportBugDialog extends JFrame {

    /**
     * Set to true by a send in which at least one checked attachment was added to multipart; while
     * true, the send passes getMultipart() to MailSender instead of sending the message body
     * alone.
     */
    boolean flag = false;
    MailSender mail1;
    /**
     * Collects the MIME parts of the checked attachments during a send; a fresh MimeMultipart
     * replaces it after each send finishes.
     */
    Multipart multipart;
    /**
     * Animated indicator placed in jPanel4 in the constructor; it is shown and started when Send
     * is pressed and stopped by either a validation error or the end of a send.
     */
    private final JXBusyLabel busyLabel;
    /**
     * Next index handed to an attachment checkbox as its component name; it always equals
     * multipartList.size(), because both grow together in attachFileActionPerformed and are reset
     * together.
     */
    private int attachmentNumber = 0;
    /**
     * MIME parts for every attached file, in the order they were attached; a checkbox named "n"
     * refers to element n, so entries are never removed one at a time, only cleared all at once.
     */
    private final List<BodyPart> multipartList;
    private String softwareVersion;
    FxHtmlEditor fxHtmlEditor;
    /**
     * Shared instance created lazily by getInstance; public construction through the constructor
     * or main makes separate frames that do not use this field.
     */
    private static ReportBugDialog singletonObj;
    /**
     * Default recipient written into the read-only To field by the constructor; the send step
     * checks it against the email pattern before using it.
     */
    public static final String TO_ADDRESS_EMAIL_ID = "bugreports@company.example";

    /**
     * Creates the shared frame on first call and clears its attachment list, message and subject
     * on every call, so each caller starts with an empty report while the saved user details stay
     * in place.
     */
    public static ReportBugDialog getInstance() {
        if (singletonObj == null) {
            singletonObj = new ReportBugDialog();
        }
        singletonObj.clearAll();
        return singletonObj;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /**
     * Stores the version string and selects it in the product combo; the combo is not editable, so
     * a string that matches no product leaves the current selection as it is.
     */
    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
        productCB.setSelectedItem(softwareVersion);
    }

    public Multipart getMultipart() {
        return multipart;
    }

    public void setMultipart(Multipart multipart) {
        this.multipart = multipart;
    }

    /**
     * Creates new form ReportBugDialog
     */
    public ReportBugDialog() {
        initComponents();
        fxHtmlEditor = new FxHtmlEditor();
        messagePanel.add(fxHtmlEditor);
        // Makes the Escape key close this frame.
        PrinonexKeyBoardUtil.installEscapeCloseOperation(this);

        // Blocks the constructing thread for one second; an interrupt only prints its trace and
        // setup carries on.
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException ex) {
            ex.printStackTrace(System.out);
        }

        multipartList = new ArrayList<>();
        // Fills name, email, company, contact and CC from the saved properties, replacing the
        // placeholder text initComponents set.
        loadUserDetails();

        multipart = new MimeMultipart();
        busyLabel = new JXBusyLabel();
        // Clears the design-time texts of the status label and the four red error labels, so
        // nothing is shown until a send fails a check.
        lblBusy.setText("");
        jPanel4.add(busyLabel);
        busyLabel.setVisible(false);
        addCC.setSelected(true);
        lblUsername.setText("");
        lblEmail.setText("");
        lblEompanyName.setText("");
        lblPhone.setText("");
        // Replaces the bundle placeholder that initComponents wrote into the read-only To field.
        toText.setText(TO_ADDRESS_EMAIL_ID);
        _initProductCategories();
        String currentProductName = ProductInfoRegistry.getInstance().getCurrentProductName();
        // Selects the product the application reports as current; a name not in the fixed list
        // leaves the first product selected.
        productCB.setSelectedItem(currentProductName);
        // Calls the handler directly so the category combo matches the selected product even when
        // the selection call fired no action event.
        productCBActionPerformed(null);
    }
    /**
     * Refills the category combo from the property "project.category.<product>", split on commas;
     * for example the value "UI,Import" yields the two entries UI and Import. With no properties,
     * no such key or no items, the combo is disabled, and the send step then reports the category
     * as "Other".
     */
    private void _updateCategoryCombo(String productName) {
        categoryCB.removeAllItems();
        categoryCB.setEnabled(true);
        if (categoryProperties != null) {
            String property = categoryProperties.getProperty("project.category."+productName);
            if (property != null) {
                String[] split = property.split("\\,");
                for (String category : split) {
                    categoryCB.addItem(category);
                }
            }
        }
        if (categoryCB.getItemCount() == 0) {
            categoryCB.setEnabled(false);
        }
    }
    /**
     * Reads resources/product_categories.properties relative to the working directory into
     * categoryProperties; a missing or unreadable file is ignored and leaves an empty Properties
     * object, so every product then gets a disabled category combo.
     */
    private void _initProductCategories() {
        categoryProperties = new Properties();
        InputStream input = null;
        try {
            input = new FileInputStream("resources/product_categories.properties");
            // load a properties file
            categoryProperties.load(input);
        } catch (IOException e) {
        } finally {
            // Closes the stream in finally so it is released even when load throws; a failure to
            // close is ignored.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }
    /**
     * Builds and lays out every component: a right-aligned button bar at the bottom (status text,
     * busy indicator, Attach, Send, Cancel) and the form in the center, and wires each control to
     * its handler.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel3 = new JPanel();
        lblBusy = new JLabel();
        jPanel4 = new JPanel();
        jLabel13 = new JLabel();
        attachFile = new JButton();
        send_Mail = new JButton();
        cancelButton = new JButton();
        jPanel2 = new JPanel();
        contactField = new JTextField();
        fromText = new JTextField();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        ccText = new JTextArea();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel1 = new JLabel();
        subjectText = new JTextField();
        toText = new JTextField();
        jScrollPane4 = new JScrollPane();
        attachmentPanel = new JPanel();
        companyNameField = new JTextField();
        userNameField = new JTextField();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel9 = new JLabel();
        lblEmail = new JLabel();
        lblUsername = new JLabel();
        lblEompanyName = new JLabel();
        lblPhone = new JLabel();
        addCC = new JCheckBox();
        jLabel14 = new JLabel();
        messagePanel = new JPanel();
        jLabel15 = new JLabel();
        productCB = new JComboBox<>();
        categoryCB = new JComboBox<>();
        jLabel16 = new JLabel();
        priorityCombo = new JComboBox<>();
        jLabel5 = new JLabel();

        // Closing disposes the window's native resources but keeps the object, so the shared
        // instance from getInstance can be shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.title")); // NOI18N
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        jPanel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

        Mnemonics.setLocalizedText(lblBusy, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.lblBusy.text")); // NOI18N
        lblBusy.setMaximumSize(new Dimension(500, 14));
        jPanel3.add(lblBusy);

        Mnemonics.setLocalizedText(jLabel13, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel13.text")); // NOI18N
        jPanel4.add(jLabel13);

        jPanel3.add(jPanel4);

        // Icons are loaded from the classpath; getResource returns null if an image is missing,
        // and ImageIcon then fails while the frame is being built.
        attachFile.setIcon(new ImageIcon(getClass().getResource("/com/prinonex/common/ui/icons/attachdark.png"))); // NOI18N
        Mnemonics.setLocalizedText(attachFile, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.attachFile.text")); // NOI18N
        attachFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                attachFileActionPerformed(evt);
            }
        });
        jPanel3.add(attachFile);

        send_Mail.setIcon(new ImageIcon(getClass().getResource("/com/prinonex/common/ui/icons/email.png"))); // NOI18N
        Mnemonics.setLocalizedText(send_Mail, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.send_Mail.text")); // NOI18N
        send_Mail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                send_MailActionPerformed(evt);
            }
        });
        jPanel3.add(send_Mail);

        Mnemonics.setLocalizedText(cancelButton, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });
        jPanel3.add(cancelButton);

        getContentPane().add(jPanel3, BorderLayout.PAGE_END);

        jPanel2.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jPanel2.setMinimumSize(new Dimension(600, 500));
        jPanel2.setName(""); // NOI18N

        // Placeholder text from the bundle; the constructor overwrites it with the saved user
        // details.
        contactField.setText(NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.text")); // NOI18N
        contactField.setMinimumSize(new Dimension(250, 30));
        contactField.setName(""); // NOI18N
        contactField.setPreferredSize(new Dimension(150, 30));
        // Enter in the contact field goes to an empty handler, and each typed key clears the
        // contact error label.
        contactField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contactFieldActionPerformed(evt);
            }
        });
        contactField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                contactFieldKeyTyped(evt);
            }
        });

        fromText.setText(NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.text")); // NOI18N
        fromText.setMinimumSize(new Dimension(250, 30));
        fromText.setName(""); // NOI18N
        fromText.setPreferredSize(new Dimension(150, 30));
        fromText.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                fromTextKeyTyped(evt);
            }
        });

        Mnemonics.setLocalizedText(jLabel6, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel6.text")); // NOI18N

        // The CC area only wraps into more rows and never scrolls sideways.
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        ccText.setColumns(20);
        ccText.setRows(2);
        ccText.setCursor(new Cursor(Cursor.TEXT_CURSOR));
        // On leaving the CC area its text is trimmed, and Tab is handled by ccTextKeyPressed so it
        // moves focus instead of being typed.
        ccText.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                ccTextFocusLost(evt);
            }
        });
        ccText.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                ccTextKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                ccTextKeyTyped(evt);
            }
        });
        jScrollPane1.setViewportView(ccText);

        Mnemonics.setLocalizedText(jLabel7, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel7.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel8, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel8.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel1.text")); // NOI18N

        subjectText.setText(NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.text")); // NOI18N
        subjectText.setMinimumSize(new Dimension(250, 30));
        subjectText.setName(""); // NOI18N
        subjectText.setPreferredSize(new Dimension(250, 30));

        // The To field is read-only; its value is set in code and checked again when sending.
        toText.setEditable(false);
        toText.setText(NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.text")); // NOI18N
        toText.setMinimumSize(new Dimension(250, 30));
        toText.setName(""); // NOI18N
        toText.setPreferredSize(new Dimension(250, 30));

        // Attachment checkboxes are laid out left to right inside the scroll pane, one for each
        // attached file.
        attachmentPanel.setLayout(new BoxLayout(attachmentPanel, BoxLayout.LINE_AXIS));
        jScrollPane4.setViewportView(attachmentPanel);

        companyNameField.setText(NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.text")); // NOI18N
        companyNameField.setMinimumSize(new Dimension(250, 30));
        companyNameField.setName(""); // NOI18N
        companyNameField.setPreferredSize(new Dimension(150, 30));
        companyNameField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                companyNameFieldKeyTyped(evt);
            }
        });

        userNameField.setText(NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.text")); // NOI18N
        userNameField.setMinimumSize(new Dimension(250, 30));
        userNameField.setName(""); // NOI18N
        userNameField.setPreferredSize(new Dimension(150, 30));
        userNameField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                userNameFieldKeyTyped(evt);
            }
        });

        Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel2.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel3, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel3.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel4, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel4.text")); // NOI18N

        Mnemonics.setLocalizedText(jLabel9, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel9.text")); // NOI18N

        // The four labels in this color show validation errors under their fields; showErrorMsg
        // writes into them and the key-typed handlers clear them.
        lblEmail.setForeground(new Color(255, 0, 51));
        Mnemonics.setLocalizedText(lblEmail, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.lblEmail.text_1")); // NOI18N

        lblUsername.setForeground(new Color(255, 0, 51));
        Mnemonics.setLocalizedText(lblUsername, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.lblUsername.text")); // NOI18N

        lblEompanyName.setForeground(new Color(255, 0, 51));
        Mnemonics.setLocalizedText(lblEompanyName, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.lblEompanyName.text")); // NOI18N

        lblPhone.setForeground(new Color(255, 0, 51));
        Mnemonics.setLocalizedText(lblPhone, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.lblPhone.text")); // NOI18N

        Mnemonics.setLocalizedText(addCC, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.addCC.text")); // NOI18N
        addCC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addCCActionPerformed(evt);
            }
        });

        jLabel14.setIcon(new ImageIcon(getClass().getResource("/com/prinonex/common/ui/icons/attach.png"))); // NOI18N
        Mnemonics.setLocalizedText(jLabel14, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel14.text")); // NOI18N

        messagePanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        messagePanel.setLayout(new BorderLayout());

        Mnemonics.setLocalizedText(jLabel15, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel15.text")); // NOI18N

        // Fixed list of products; the selected name picks the category list, leads the mail
        // subject and is compared with the running version string.
        productCB.setModel(new DefaultComboBoxModel<>(new String[] { "GEOSmart", "GEOSmart3D", "GEO3D", "PetraView", "iPerf", "XRock", "GEOGlass", "WellDataOnline", "Petrabytes_ENT_APP", "Petrabytes_Workbench", "XKron", "XFlow", "XSynth", "Petrabytes", "Petrabytes_Framework", "XKria", "XLog" }));
        productCB.setMinimumSize(new Dimension(70, 32));
        productCB.setName(""); // NOI18N
        productCB.setPreferredSize(new Dimension(70, 32));
        // Every product change refills the category combo for the newly selected product.
        productCB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                productCBActionPerformed(evt);
            }
        });

        categoryCB.setMinimumSize(new Dimension(70, 32));
        categoryCB.setName(""); // NOI18N
        categoryCB.setPreferredSize(new Dimension(70, 32));

        Mnemonics.setLocalizedText(jLabel16, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel16.text")); // NOI18N

        // Priority choices; the selected entry goes into both the subject and the body.
        priorityCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Critical", "Major", "Minor", "Not a bug", "Unknown" }));
        priorityCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                priorityComboActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(jLabel5, NbBundle.getMessage(ReportBugDialog.class, "ReportBugDialog.jLabel5.text_1")); // NOI18N

        // Horizontal layout: the lower rows hold a right-aligned label column with the To, CC,
        // subject, message and attachment fields stretched beside it; the upper rows place name,
        // company and product on the left and email, contact, category and priority on the right,
        // with the error labels under their fields.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel7, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel8, GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel14, GroupLayout.Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(subjectText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane4)
                    .addComponent(jScrollPane1)
                    .addComponent(messagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(toText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(61, 61, 61)
                                .addComponent(jLabel2))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel4)))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(userNameField, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                            .addComponent(companyNameField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                                .addGap(4, 4, 4)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(lblUsername, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(lblEompanyName, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(productCB, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(43, 43, 43)
                        .addComponent(jLabel15)))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(fromText, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                        .addGap(35, 35, 35)
                        .addComponent(addCC))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel16))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGap(4, 4, 4)
                                .addComponent(lblPhone, GroupLayout.PREFERRED_SIZE, 247, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(categoryCB, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel5)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(priorityCombo, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
                            .addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
                            .addComponent(contactField, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(201, Short.MAX_VALUE))
        );
        // Vertical layout: the user rows with their error-label rows between them come first, then
        // product, category and priority, then To, CC, subject, the message panel (the only part
        // that grows) and the attachment strip.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(fromText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel3)
                            .addComponent(addCC)))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(userNameField, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2)))
                .addGap(1, 1, 1)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblUsername)
                    .addComponent(lblEmail, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(contactField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel9))
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(companyNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4)))
                .addGap(1, 1, 1)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPhone)
                    .addComponent(lblEompanyName))
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addComponent(jLabel15))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(productCB, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel16)
                            .addComponent(categoryCB, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                            .addComponent(priorityCombo, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5))))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(toText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(subjectText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jLabel8)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(messagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(5, 5, 5)))
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addPreferredGap(ComponentPlacement.RELATED, 383, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // The form fills the center of the frame and the button bar sits at the bottom.
        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }

    /**
     * Lets the user pick several files and, for each one, builds a MIME part backed by the file,
     * adds it to multipartList and shows a checked checkbox named with its index. A null entry or
     * a file that no longer exists stops the loop; files already processed stay attached.
     * Unchecking a box hides it, and the send step skips unchecked boxes.
     */
    private void attachFileActionPerformed(ActionEvent evt) {
        try {
            // Returns null when the dialog is cancelled, so nothing is added.
            File[] attachingFiles = _showFileDialog2(JFileChooser.FILES_ONLY);
            if (attachingFiles != null) {
                for (File file : attachingFiles) {
                    if (file == null) {
                        return;
                    }
                    String filename = file.getAbsolutePath();
                    if (!file.exists()) {
                        JOptionPane.showMessageDialog(ReportBugDialog.this, "File does not exist!", "Error message",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    BodyPart attachment = new MimeBodyPart();
                    DataSource source = new FileDataSource(filename);
                    attachment.setDataHandler(new DataHandler(source));
                    attachment.setFileName(source.getName());
                    multipartList.add(attachment);
                    JCheckBox jc = new JCheckBox(source.getName(), true);
                    jc.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            JCheckBox j = (JCheckBox) e.getSource();
                            if (!j.isSelected()) {
                                j.setVisible(false);
                                attachmentPanel.revalidate();
                                attachmentPanel.repaint();
                            }
                        }
                    });
                    // The name is the part's index in multipartList; the send step parses it back
                    // to pick the part.
                    jc.setName(String.valueOf(attachmentNumber));
                    attachmentNumber++;
                    attachmentPanel.add(jc);
                }
            }
            attachmentPanel.revalidate();
            attachmentPanel.repaint();
        } catch (MessagingException ex) {
            Logger.getLogger(ReportBugDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Enables or disables the three buttons and the frame itself together; the send step passes
     * false once the checks pass and true after the mail attempt.
     */
    private void _handelControl(boolean flag) {
        send_Mail.setEnabled(flag);
        attachFile.setEnabled(flag);
        cancelButton.setEnabled(flag);
        setEnabled(flag);
    }
    /**
     * Starts the busy display on the event thread, then does the checks, builds the message and
     * sends it on a new thread so the window is not blocked during the mail call. Checks run in
     * the order name, email, company, To, CC, and the first one that fails shows its message and
     * ends the thread before any control is disabled.
     */
    private void send_MailActionPerformed(ActionEvent evt) {
        getDateText();
        busyLabel.setVisible(true);
        busyLabel.setBusy(true);
        lblBusy.setText("Attaching/ Sending Please Wait . . . ");
        final JFrame jd = this;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String userName = userNameField.getText();
                // The name is not trimmed: it must be letters, with single spaces only between
                // letters, ending in a letter. "Ann Lee" passes, while "Ann " or "Ann  Lee" fail.
                if (userName.equals("")) {
                    showErrorMsg("User name required.", lblUsername);
                    return;
                } else if (!userName.matches("^[A-Za-z]*([ ][A-Za-z]*)*[A-Za-z]$")) {
                    showErrorMsg("Provide valid name.", lblUsername);
                    return;
                }
                String from = fromText.getText().trim();
                if (from.equals("")) {
                    showErrorMsg("Email address required.", lblEmail);
                    return;
                } else if (!from.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    showErrorMsg("Provide valid Email address.", lblEmail);
                    return;
                }
                String comName = companyNameField.getText().trim();
                if (comName.equals("")) {
                    showErrorMsg("Company name required.", lblEompanyName);
                    return;
                }
                String contact = contactField.getText().trim();
                String to = toText.getText().trim();
                if (!to.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    showErrorMsg("TO address is not valid.", null);
                    return;
                }
                // A second fixed recipient is added after the check, so MailSender gets a
                // comma-separated list of two addresses.
                to += ",reportsadmin@company.example";
                String cc = ccText.getText().trim();
                // With the CC checkbox set, the sender's own address is added: an empty CC becomes
                // just that address, otherwise it is appended after a comma.
                if (addCC.isSelected()) {
                    String userEmail = fromText.getText().trim();
                    if (cc.length() == 0) {
                        cc = userEmail;
                    } else {
                        cc = cc + "," + userEmail;
                    }
                }
                // Each comma-separated CC entry is trimmed and must match the email pattern; an
                // empty CC skips the check and is passed on as an empty string.
                if (!cc.equals("")) {
                    String[] splitCC = cc.split(",");
                    for (String splitCC1 : splitCC) {
                        String ccAddress = splitCC1.trim();
                        if (!ccAddress.matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                            showErrorMsg("CC address(es) is not valid.", null);
                            return;
                        }
                    }
                }
                // Used only if the priority combo has no selection.
                String priority = "Not decided";
                if (priorityCombo.getSelectedItem() != null) {
                    priority = priorityCombo.getSelectedItem().toString();
                }
                String msg = fxHtmlEditor.getHTMLText();
                // Disables the buttons and the whole window for the duration of the send. The reset
                // after sending re-enables them.
                _handelControl(false);
                // Subject format "<product>: <priority> - <subject> (ID: <timestamp>)";
                // getDateText reads the clock again here, so the ID reflects the moment this line
                // runs.
                String sub = productCB.getSelectedItem().toString() + ": " + priority + " - " + subjectText.getText().trim() + " (ID: " + getDateText() + ")";
                String product = "";
                // If the running version string from the startup bundle contains the selected
                // product name, the full version string is reported as the product; otherwise only
                // the product name is used.
                String currentVersion = NbBundle.getBundle("org.netbeans.core.startup.Bundle").getString("currentVersion");
                if (currentVersion.contains(productCB.getSelectedItem().toString())) {
                    product = currentVersion;
                } else {
                    product = productCB.getSelectedItem().toString();
                }
                String category = "Other";
                // A disabled category combo, which means no categories were configured, is
                // reported as "Other" even if it still shows an item.
                if (categoryCB.getSelectedItem() != null && categoryCB.isEnabled()) {
                    category = categoryCB.getSelectedItem().toString();
                }
                // Wraps the editor's HTML between a header of labelled user and product fields and
                // a footer with the version string, so the mail body stays HTML.
                msg = "<br><b>Product: </b>&nbsp;" + product + "<br>" + "<b>User Name: </b>&nbsp;" + userName + "<br>" + "<b>Company Name: </b>&nbsp;" + comName + "<br>" + "<b>Contact: </b>&nbsp;" + contact + "<br><br>" + "<b>Category: </b>&nbsp;" + category + "<br>" + "<b>Priority: </b>&nbsp;" + priority + "<br>" + "<b>Id: </b>&nbsp;" + getDateText() + "<br><br>" + "<b>From:</b><br>" + from + "<br>---------------------------<br>" + "<br><b>Message:</b><br>" + msg + "<br><br>---------------------------<br><br>" + "<b>Product Version: " + currentVersion;
                // Local flag that records whether this send added any attachment; it only ever
                // sets the instance field to true.
                boolean flag = false;
                Component[] components = attachmentPanel.getComponents();
                // Goes through the checkboxes in panel order and adds the MIME part of each
                // selected one to multipart. A name that does not parse or a part that cannot be
                // added is skipped without a message.
                for (Component cp : components) {
                    if (cp instanceof JCheckBox) {
                        JCheckBox ck = (JCheckBox) cp;
                        if (ck.isSelected()) {
                            try {
                                int parseInt = Integer.parseInt(ck.getName());
                                multipart.addBodyPart(multipartList.get(parseInt));
                                setMultipart(multipart);
                                flag = true;
                            } catch (NumberFormatException e) {
                            } catch (MessagingException e) {
                            }
                        }
                    }
                }

                // Saves the typed details before sending, so they are kept even if the send fails.
                saveUserDetails();

                if (flag) {
                    ReportBugDialog.this.flag = true;
                }
                MailSender mail = new MailSender(to, cc, sub, msg);
                if (ReportBugDialog.this.flag) {
                    // On success the editor is cleared through Platform.runLater, which runs it on
                    // the JavaFX application thread, then the subject is cleared and the frame
                    // disposed; on failure the frame stays open with its input.
                    boolean sendSucess = mail.send(getMultipart());
                    busyLabel.setBusy(false);
                    lblBusy.setText("");
                    if (sendSucess) {
                        JOptionPane.showMessageDialog(jd, "Your bug is reported successfully !", "Message",
                                JOptionPane.INFORMATION_MESSAGE);
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                fxHtmlEditor.setHTMLText(" ");
                            }
                        });
                        subjectText.setText("");
                        jd.dispose();
                    } else {
                        JOptionPane.showMessageDialog(jd, "Error while sending bug !", "Error Message",
                                JOptionPane.ERROR_MESSAGE);
                    }
                } else {
                    boolean sendSucess = mail.send();
                    busyLabel.setBusy(false);
                    lblBusy.setText("");
                    if (sendSucess) {
                        JOptionPane.showMessageDialog(jd, "Your bug is reported successfully !", "Message",
                                JOptionPane.INFORMATION_MESSAGE);
                        Platform.runLater(new Runnable() {
                            @Override
                            public void run() {
                                fxHtmlEditor.setHTMLText(" ");
                            }
                        });
                        subjectText.setText("");
                        jd.dispose();
                    } else {
                        JOptionPane.showMessageDialog(jd, "Error while sending bug !", "Error Message",
                                JOptionPane.ERROR_MESSAGE);
                    }
                }
                // Whatever the outcome, attachments, their checkboxes, the index counter and the
                // multipart are reset, the controls are re-enabled and the busy indicator is
                // hidden.
                jd.requestFocus();
                cancelButton.requestFocus();
                attachmentPanel.removeAll();
                attachmentNumber = 0;
                multipart = new MimeMultipart();
                multipartList.clear();
                attachmentPanel.revalidate();
                attachmentPanel.repaint();
                _handelControl(true);
                busyLabel.setVisible(false);
            }
        });
        t.start();
    }

    /**
     * Stops the busy animation and clears the status text, then writes msg into the given error
     * label, or shows a warning dialog when label is null (as for the To and CC checks).
     */
    private void showErrorMsg(String msg, JLabel label) {
        busyLabel.setBusy(false);
        lblBusy.setText("");
        if (label == null) {
            JOptionPane.showMessageDialog(ReportBugDialog.this, msg, "Warning", JOptionPane.WARNING_MESSAGE);
        } else {
            label.setText(msg);
        }
    }

    /**
     * Clears the attachments, message and subject before disposing, so the next showing starts
     * empty.
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        clearAll();
        this.dispose();
    }

    /**
     * Removes the attachment checkboxes, clears multipartList and sets the index counter back to 0
     * together, which keeps checkbox names matching list indexes. The HTML editor is cleared on
     * the JavaFX thread. User detail fields, CC and multipart are not touched.
     */
    private void clearAll() {
        attachmentPanel.removeAll();
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                fxHtmlEditor.setHTMLText(" ");
            }
        });
        subjectText.setText("");
        attachmentNumber = 0;
        multipartList.clear();
        attachmentPanel.revalidate();
        attachmentPanel.repaint();
    }

    private void addCCActionPerformed(ActionEvent evt) {

    }

    /**
     * Typing in a field clears that field's error label, so a message from the last send attempt
     * disappears once the user edits the field.
     */
    private void userNameFieldKeyTyped(KeyEvent evt) {
        lblUsername.setText("");
    }

    private void companyNameFieldKeyTyped(KeyEvent evt) {
        lblEompanyName.setText("");
    }

    private void ccTextKeyTyped(KeyEvent evt) {

    }

    /**
     * A Tab key press moves focus to the subject field; the CC text area would otherwise take the
     * Tab as input.
     */
    private void ccTextKeyPressed(KeyEvent evt) {
        if (evt.getKeyChar() == '\t') {
            subjectText.requestFocus();
        }
    }

    /**
     * Trims the CC text whenever the area loses focus.
     */
    private void ccTextFocusLost(FocusEvent evt) {
        ccText.setText(ccText.getText().trim());
    }

    private void fromTextKeyTyped(KeyEvent evt) {
        lblEmail.setText("");
    }

    private void contactFieldKeyTyped(KeyEvent evt) {
        lblPhone.setText("");
    }

    private void contactFieldActionPerformed(ActionEvent evt) {

    }

    /**
     * Refills the categories for the product now selected; getSelectedItem must not return null
     * here.
     */
    private void productCBActionPerformed(ActionEvent evt) {
        _updateCategoryCombo(productCB.getSelectedItem().toString());
    }

    private void priorityComboActionPerformed(ActionEvent evt) {

    }
    /**
     * Opened again on each savePath call and closed there after writing.
     */
    private FileWriter writer = null;
    /**
     * Holds the stored attachment location; getSavePath loads into it and savePath writes it back,
     * so the two share its contents.
     */
    private final Properties prop = new Properties();

    /**
     * Opens a multi-select open dialog that starts in the remembered location and, on approval,
     * stores the absolute path of the first selected file as the next starting location. It
     * returns the selected files, or null when the dialog is cancelled or closed.
     */
    private File[] _showFileDialog2(int mode) {
        String savepath = getSavePath();
        JFileChooser fileChooser2 = null;
        if (fileChooser2 == null) {
            fileChooser2 = new JFileChooser(savepath);
            fileChooser2.setAcceptAllFileFilterUsed(false);
        }
        fileChooser2.setFileSelectionMode(mode);
        fileChooser2.setMultiSelectionEnabled(true);
        int retrival = fileChooser2.showOpenDialog(this);
        fileChooser2.setAcceptAllFileFilterUsed(false);
        if (retrival == JFileChooser.APPROVE_OPTION) {
            File[] files = fileChooser2.getSelectedFiles();
            if (files.length != 0) {
                savePath(files[0].getAbsolutePath());
            }
            return files;
        }
        return null;
    }

    /**
     * Runs the frame on its own: selects the Nimbus look and feel when it is installed, logs any
     * failure to do so, and then creates and shows a new frame on the event dispatch thread.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ReportBugDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ReportBugDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ReportBugDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ReportBugDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                ReportBugDialog dialog = new ReportBugDialog();
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Stores the current field texts under fixed keys through PropertyFileManager; loadUserDetails
     * reads the same five keys back.
     */
    private void saveUserDetails() {
        PropertyFileManager.setProperty("UserName", userNameField.getText());
        PropertyFileManager.setProperty("UserEmail", fromText.getText());
        PropertyFileManager.setProperty("companyName", companyNameField.getText());
        PropertyFileManager.setProperty("contactNumber", contactField.getText());
        PropertyFileManager.setProperty("CC", ccText.getText());
    }

    private void loadUserDetails() {
        userNameField.setText(PropertyFileManager.getProperty("UserName"));
        fromText.setText(PropertyFileManager.getProperty("UserEmail"));
        companyNameField.setText(PropertyFileManager.getProperty("companyName"));
        contactField.setText(PropertyFileManager.getProperty("contactNumber"));
        ccText.setText(PropertyFileManager.getProperty("CC"));
    }

    /**
     * Builds a timestamp ID in the form MMddyyyy-HHmmss from the current local time, padding
     * month, day, hour, minute and second to two digits; for example month 3, day 5, 9:07:03 gives
     * "0305", then the year, then "-090703".
     */
    private String getDateText() {
        Calendar calender = Calendar.getInstance();
        String month = String.valueOf((calender.get(Calendar.MONTH) + 1));
        if (month.length() == 1) {
            month = "0" + month;
        }
        String date = String.valueOf((calender.get(Calendar.DATE)));
        if (date.length() == 1) {
            date = "0" + date;
        }
        String hour = String.valueOf((calender.get(Calendar.HOUR_OF_DAY)));
        if (hour.length() == 1) {
            hour = "0" + hour;
        }
        String minute = String.valueOf((calender.get(Calendar.MINUTE)));
        if (minute.length() == 1) {
            minute = "0" + minute;
        }
        String seconds = String.valueOf((calender.get(Calendar.SECOND)));
        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }
        return month + date + calender.get(Calendar.YEAR) + "-" + hour + minute + seconds;
    }

    /**
     * Writes the Bug_Save_Path entry to resources/filepath.properties, creating the file first if
     * needed; the relative path given to FileWriter resolves against user.dir, the same file
     * checked above. An I/O error is printed and the path is not saved.
     */
    private void savePath(String savePath) {
        try {
            File file = new File(System.getProperty("user.dir"), "resources/filepath.properties");
            if (!file.exists()) {
                file.createNewFile();
            }
            writer = new FileWriter("resources/filepath.properties");
            prop.setProperty("Bug_Save_Path", savePath); //Name and value of the properties to be defined here
            // store writes every entry held in prop and uses the path as the header comment line.
            prop.store(writer, savePath);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ensures resources/filepath.properties exists, loads it into prop and returns its
     * Bug_Save_Path, or the user's home directory when no path is stored. On an I/O error the
     * result is null, and JFileChooser then opens in its default directory.
     */
    private String getSavePath() {
        String savepath = null;
        try {
            File file = new File(System.getProperty("user.dir"), "resources/filepath.properties");
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileReader reader = new FileReader("resources/filepath.properties")) {
                prop.load(reader); //load the properties from the file into our Properties object
            }
            if (!file.exists()) {
                String homeDirectory = System.getProperty("user.dir");
                File file1 = new File(homeDirectory);
                if (file1.exists()) {
                    savepath = file1.getAbsolutePath();
                }
            } else {
                savepath = prop.getProperty("Bug_Save_Path");
                if (savepath == null) {
                    String homeDirectory = System.getProperty("user.home");
                    File file1 = new File(homeDirectory);
                    if (file1.exists()) {
                        savepath = file1.getAbsolutePath();
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return savepath;
    }

    /**
     * Selects the product at index; an index equal to or above the item count is ignored.
     */
    public void setCurrentProduct(int index) {
        int itemCount = productCB.getItemCount();
        if (index < itemCount) {
            productCB.setSelectedIndex(index);
        }
    }
    private JCheckBox addCC;
    private JButton attachFile;
    private JPanel attachmentPanel;
    private JButton cancelButton;
    private JComboBox categoryCB;
    private JTextArea ccText;
    private JTextField companyNameField;
    private JTextField contactField;
    private JTextField fromText;
    private JLabel jLabel1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private JLabel lblBusy;
    private JLabel lblEmail;
    private JLabel lblEompanyName;
    private JLabel lblPhone;
    private JLabel lblUsername;
    private JPanel messagePanel;
    private JComboBox priorityCombo;
    private JComboBox productCB;
    private JButton send_Mail;
    private JTextField subjectText;
    private JTextField toText;
    private JTextField userNameField;
    /**
     * Product-to-category lists loaded by _initProductCategories; _updateCategoryCombo treats null
     * as having no categories.
     */
    private Properties categoryProperties;
}
