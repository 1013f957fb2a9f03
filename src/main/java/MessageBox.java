/*
 * The box in which the menu asks a yes/no question or shows a notice. show opens it; confirm and
 * cancel take yes or no for a question; isDone tells the next select whether the question was
 * answered yes. paint draws it centred on the y it was given: a frame, the text wrapped to its
 * width and, for a question, Yes and No with the answer taken so far framed.
 */
import javax.microedition.lcdui.Graphics;

public final class MessageBox {

    private static final int PADDING = 6;
    private static final int BACKGROUND = 0x203060;
    private static final int FRAME = 0xC0C0C0;
    private static final int NO_ANSWER = 0;
    private static final int YES = 1;
    private static final int NO = 2;

    private int x;
    private int y;
    private int width;
    private String[] lines;
    /**
     * True for a yes/no question, false for a notice.
     */
    private boolean choice;
    private int answer;

    public MessageBox(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public final void show(String text, boolean choice) {
        lines = App.fonts.wrapText(text, width - 2 * PADDING);
        this.choice = choice;
        answer = NO_ANSWER;
    }

    public final void confirm() {
        answer = YES;
    }

    public final void cancel() {
        answer = NO;
    }

    /**
     * True only when the box holds a question that was answered yes.
     */
    public final boolean isDone() {
        return choice && answer == YES;
    }

    public final void paint() {
        Graphics g = App.graphics;
        int lineHeight = App.fonts.lineHeight();
        int height = (lines.length + (choice ? 1 : 0)) * lineHeight + 2 * PADDING;
        int top = y - height / 2;
        g.setColor(BACKGROUND);
        g.fillRect(x, top, width, height);
        g.setColor(FRAME);
        g.drawRect(x, top, width, height);
        App.fonts.drawLines(g, lines, x + PADDING, top + PADDING, 1);
        if (choice) {
            int answerY = top + PADDING + lines.length * lineHeight;
            int noX = x + width - PADDING - App.fonts.textWidth("No");
            App.fonts.drawText(g, x + PADDING, answerY, "Yes", 0);
            App.fonts.drawText(g, noX, answerY, "No", 0);
            if (answer == YES)
                Highlight.draw(x + PADDING - 3, answerY - 1, App.fonts.textWidth("Yes") + 5, lineHeight);
            else if (answer == NO)
                Highlight.draw(noX - 3, answerY - 1, App.fonts.textWidth("No") + 5, lineHeight);
        }
    }
}
