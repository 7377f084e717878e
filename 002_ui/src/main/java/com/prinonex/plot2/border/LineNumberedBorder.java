/*
 * Reserves a column on one side of a JTextArea wide enough for its largest line number, then
 * paints the numbers of only the lines that meet the clip area. Both methods cast the component to
 * JTextArea, so the border can be used only on text areas. Line positions assume every line has
 * the font's height.
 */
package com.prinonex.plot2.border;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import javax.swing.JTextArea;
import javax.swing.border.AbstractBorder;

/**
 * Border that draws the line numbers of a JTextArea beside its text, on the left or right side,
 * left- or right-justified in the number column.
 */
public class LineNumberedBorder extends AbstractBorder {

    /**
     * The side values differ from the justification values, so the two arguments are not confused.
     */
    public static final int LEFT_SIDE = -2;
    public static final int RIGHT_SIDE = -1;
    public static final int LEFT_JUSTIFY = 0;
    public static final int RIGHT_JUSTIFY = 1;

    private static final int GAP = 5;

    private final int side;
    private final int justification;

    public LineNumberedBorder(int side, int justification) {
        this.side = side;
        this.justification = justification;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = insets.bottom = 0;
        // The width follows the digit count of the last line number, for example 120 lines give
        // the width of "120" plus 10, so the column widens as lines are added.
        int width = numberWidth((JTextArea) c) + 2 * GAP;
        // A side value other than the two constants leaves both insets at zero.
        insets.left = side == LEFT_SIDE ? width : 0;
        insets.right = side == RIGHT_SIDE ? width : 0;
        return insets;
    }

    private int numberWidth(JTextArea area) {
        FontMetrics fm = area.getFontMetrics(area.getFont());
        return fm.stringWidth(String.valueOf(area.getLineCount()));
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        JTextArea area = (JTextArea) c;
        FontMetrics fm = area.getFontMetrics(area.getFont());
        int lineHeight = fm.getHeight();
        int numberWidth = numberWidth(area);
        // On the left the column starts GAP in; on the right it ends GAP before the border's right
        // edge.
        int columnX = side == LEFT_SIDE ? x + GAP : x + width - numberWidth - GAP;
        Rectangle clip = g.getClipBounds();
        if (clip == null) {
            clip = new Rectangle(x, y, width, height);
        }
        int top = area.getInsets().top;
        // Only lines crossing the clip are painted, for example clip.y 100, a top inset of 2 and a
        // line height of 16 give 6 as the first line.
        int first = Math.max(0, (clip.y - top) / lineHeight);
        int last = Math.min(area.getLineCount() - 1, (clip.y + clip.height - top) / lineHeight);
        g.setColor(area.getForeground());
        for (int line = first; line <= last; line++) {
            String text = String.valueOf(line + 1);
            // Right justification shifts shorter numbers so their last digits line up with the
            // widest number.
            int textX = justification == RIGHT_JUSTIFY ? columnX + numberWidth - fm.stringWidth(text) : columnX;
            // The number is drawn on the text baseline, its ascent below the top of the line.
            g.drawString(text, textX, y + top + line * lineHeight + fm.getAscent());
        }
    }
}
