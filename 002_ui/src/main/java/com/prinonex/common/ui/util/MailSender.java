package com.prinonex.common.ui.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends an HTML mail through SMTP. The server comes from the JavaMail settings in the system
 * properties (mail.smtp.host, mail.smtp.port); the From address is JavaMail's local address
 * (mail.from).
 */
public class MailSender {

    private final String to;
    private final String cc;
    private final String subject;
    private final String htmlBody;

    /**
     * @param to comma-separated recipients
     * @param cc comma-separated copy recipients, may be empty
     */
    public MailSender(String to, String cc, String subject, String htmlBody) {
        this.to = to;
        this.cc = cc;
        this.subject = subject;
        this.htmlBody = htmlBody;
    }

    public boolean send() {
        return send(new MimeMultipart());
    }

    /**
     * Sends the HTML body as the first part, followed by the parts of the given multipart.
     *
     * @return true when the server accepted the mail
     */
    public boolean send(Multipart attachments) {
        try {
            Session session = Session.getInstance(System.getProperties());
            MimeMessage message = new MimeMessage(session);
            message.setFrom();
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            if (cc != null && !cc.trim().isEmpty()) {
                message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc));
            }
            message.setSubject(subject, "UTF-8");
            MimeBodyPart body = new MimeBodyPart();
            body.setContent(htmlBody, "text/html; charset=UTF-8");
            attachments.addBodyPart(body, 0);
            message.setContent(attachments);
            Transport.send(message);
            return true;
        } catch (MessagingException | RuntimeException ex) {
            LOG.log(Level.WARNING, "Mail not sent", ex);
            return false;
        }
    }
    private static final Logger LOG = Logger.getLogger(MailSender.class.getName());
}
