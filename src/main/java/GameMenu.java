/*
 * Draws and drives a state-driven menu for a Java ME game. The integer screenState picks which
 * page is painted and how each key acts, and selection is the highlighted row on that page. Input
 * arrives through handleSelect, moveUp, moveDown, handleActionKey, toggleOption and goBack, which
 * change those two fields, start or resume play through App.screens, or open a yes/no MessageBox;
 * paint reads the same fields to redraw. A confirmation takes two select presses: the first shows
 * the box and sets confirmPending, the keys routed through toggleOption or handleActionKey answer
 * it, and the next select reads messageBox.isDone().
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameMenu {

    /**
     * Row count per page, indexed directly by screenState; moveDown stops at
     * itemCounts[screenState] - 1. The entries for pages 6 and 7 are 0 and are never read, because
     * those pages scroll a panel instead of moving a cursor. Page 0 allows seven rows (0 to 6)
     * even though row 2 is skipped while there is no progress, and page 9 allows twelve.
     */
    private static int[] itemCounts = { 7, 4, 3, 4, 2, 5, 0, 0, 2, 12 };
    private Image titleImage;
    private Image arrowImage;
    /**
     * Pixel height of one menu row; pages lay their rows out upward from the bottom of the screen
     * in steps of rowHeight + 2.
     */
    private int rowHeight;
    /**
     * Highlighted row on the current page; it also indexes saveSlots on pages 1 and 2 and records
     * on page 9.
     */
    private int selection;
    /**
     * Current page. From the main page (0), rows 0 to 5 open pages 8, 1, 2, 3, 6 and 7, and goBack
     * reverses that mapping. Page 5 is the in-game page entered through enterSubmenu, and page 9
     * is reached from row 1 of page 8.
     */
    private int screenState;
    private MessageBox messageBox;
    /**
     * True while a MessageBox is on screen awaiting an answer; set by the first select of a
     * confirm step and cleared when that step ends, or by goBack on page 5.
     */
    private boolean confirmPending;
    /**
     * Set by enterSubmenu and cleared nowhere in this class, so once it is set every return to the
     * main page goes on to page 5.
     */
    private boolean returnPending;
    /**
     * Slot summaries from SaveManager, where a null entry is an empty slot; reloaded after every
     * deletion so paint shows the current slots.
     */
    private SaveSlot[] saveSlots;
    /**
     * Scratch label for the slot being painted; it only holds meaning during one pass of the slot
     * loop.
     */
    private String slotLabel;

    /**
     * Text panel shown on page 7, built once in the constructor with scrolling, selection and
     * numbering off.
     */
    private ScrollPanel helpPanel;
    /**
     * Panel built from TextIds.menuIds; on page 9, moveUp and moveDown scroll it in step with
     * selection.
     */
    private ScrollPanel listPanel;
    /**
     * Texts 25 and 24; page 6 draws infoLine1 at the left margin and infoLine2 in the right third
     * of the screen.
     */
    private String infoLine2;
    private String infoLine1;

    /**
     * Records from SaveStore; on page 9 a select loads records[selection], so selection has to
     * stay below records.length.
     */
    private SaveRecord[] records;

    public GameMenu() {
        int i;
        // The title image is scaled against the full screen size; its height later places the help
        // panel and page 7's heading.
        titleImage = Gfx.loadScaled("/data/interface/title.png", App.screenWidth, App.screenHeight);
        arrowImage = Gfx.load("/data/interface/arrow.png");

        // The default scales 15 against screen height; screens 128 px tall or less scale 18
        // instead, and screens at least 230 px wide use a fixed 16 whatever their height.
        rowHeight = Gfx.scale(15, App.screenHeight);
        if (App.screenHeight <= 128)
            rowHeight = Gfx.scale(18, App.screenHeight);
        else if (App.screenWidth >= 230)
            rowHeight = 16;

        selection = 0;
        screenState = 0;
        saveSlots = SaveManager.loadSlots();
        // The box is inset 20 px on each side and anchored at half the screen height.
        messageBox = new MessageBox(20, App.screenHeight / 2, App.screenWidth - 40);
        confirmPending = false;
        returnPending = false;

        // The panel starts 4 px below the row under the title (title height + 8 + rowHeight + 4),
        // and its height is the screen less the title, two rows and 8 px. With a 60 px title,
        // rowHeight 16 and a 320 px screen, the top is 88 and the height 220.
        helpPanel = new ScrollPanel(10, titleImage.getHeight() + 8 + rowHeight + 4,
                App.screenWidth - 20,
                App.screenHeight - titleImage.getHeight() - 2 * rowHeight - 8, null);

        // The help body is a fixed notice, then text 26, then a support line, joined with
        // blank-line breaks.
        String mainMsg = "\u00a9 2006. Published by Example Publisher, TM and trading name of Sample Studios Inc. All Rights Reserved.\n\n";
        // Text 26 loses its first two characters before being appended; a text shorter than two
        // characters would make substring(2) throw StringIndexOutOfBoundsException.
        mainMsg += App.texts.get(26).substring(2);

        mainMsg += "\n\nSupport: help@publisher.example";

        // Wrapped to screenWidth - 20, the same width given to the panel itself.
        helpPanel.setItems(0, App.fonts.wrapText(mainMsg, App.screenWidth - 20));

        // With all three flags off the panel is a plain text block; on page 7 only moveUp and
        // moveDown move it, through scrollUp and scrollDown.
        helpPanel.scrollable = false;
        helpPanel.selectable = false;
        helpPanel.numbered = false;

        // Each id in TextIds.menuIds is looked up and passed through fonts.compact, keeping the
        // order of the ids.
        String[] menuItems = new String[TextIds.menuIds.length];
        for (i = 0; i < menuItems.length; i++) {
            menuItems[i] = App.fonts.compact(App.texts.get(TextIds.menuIds[i]));
        }
        // The list's top equals the first row of the other pages (8 + H - 6 * rowHeight - 10 + 2),
        // and its height is five and a half rows; with rowHeight 16 that is 88 px.
        listPanel = new ScrollPanel(10, 8 + App.screenHeight - 6 * rowHeight - 10 + 2,
                App.screenWidth - 20, 5 * rowHeight + rowHeight / 2, null);
        listPanel.setItems(0, menuItems);
        listPanel.scrollable = false;
        listPanel.selectable = false;
        listPanel.focusable = true;
        // layout() runs after setItems and after the flags are set, so it sees the final settings.
        listPanel.layout();

        // Loaded once here; unlike saveSlots, nothing in this class reloads records.
        records = SaveStore.loadAll();
        infoLine1 = App.texts.get(24);
        infoLine2 = App.texts.get(25);
    }

    /**
     * Refreshes the slot summaries without rebuilding panels or images.
     */
    public final void reloadSlots() {
        saveSlots = SaveManager.loadSlots();
    }

    /**
     * Drops slot data, the message box and both images. paint and every confirm path dereference
     * these fields, so the menu must not be painted or given input afterwards.
     */
    public final void release() {
        saveSlots = null;
        messageBox = null;
        titleImage = null;
        arrowImage = null;
    }

    /**
     * Acts on the select key for the current page. It returns true when control leaves the menu:
     * quitting from page 0, resuming or quitting from page 5, or starting from an occupied slot on
     * page 1 when there is no progress. Every other path returns false, including starts that went
     * through a confirmation.
     */
    public final boolean handleSelect() {
        boolean doClose = false;
        switch (screenState) {
            // Starts play from the chosen record. With existing progress (Progress.count() > 0),
            // the first press asks with text 31. The next select then either resets Progress,
            // loads records[selection] and shows screenList[4], or, when the box is not done, only
            // drops the pending flag.
            case 9:
                if (Progress.count() > 0L) {
                    if (!confirmPending) {
                        messageBox.show(App.texts.get(31), true);
                        confirmPending = true;
                    } else if (messageBox.isDone()) {
                        Progress.reset();
                        Progress.load(records[selection]);
                        App.screens.show(App.screenList[4]);
                        confirmPending = false;
                    } else {
                        confirmPending = false;
                    }
                } else {
                    // With no progress to lose, the same start runs at once without a box.
                    Progress.reset();
                    Progress.load(records[selection]);
                    App.screens.show(App.screenList[4]);
                }
                break;
            // Main page: rows open sub-pages and reset selection to 0 so each page starts on its
            // top row; row 6 asks with text 32 before closing App.screens.
            case 0:
                switch (selection) {
                    case 4:
                        screenState = 6;
                        selection = 0;
                        break;
                    case 5:
                        screenState = 7;
                        selection = 0;
                        break;
                    case 6:
                        if (!confirmPending) {
                            messageBox.show(App.texts.get(32), true);
                            confirmPending = true;
                        } else if (messageBox.isDone()) {
                            // Returns at once and leaves confirmPending set, since the screens are
                            // being closed.
                            App.screens.close();
                            return true;
                        } else {
                            confirmPending = false;
                        }
                        break;

                    case 0:
                        screenState = 8;
                        selection = 0;
                        break;
                    case 1:
                        screenState = 1;
                        selection = 0;
                        break;
                    case 2:
                        screenState = 2;
                        selection = 0;
                        break;
                    case 3:
                        screenState = 3;
                        selection = 0;
                        break;

                }
                break;
            // New-game page: row 0 starts fresh through screenList[6], asking with text 31 first
            // when Progress already has entries; row 1 opens the record list on page 9.
            case 8:
                switch (selection) {
                    case 0:
                        if (Progress.count() > 0L) {
                            if (!confirmPending) {
                                messageBox.show(App.texts.get(31), true);
                                confirmPending = true;
                            } else if (messageBox.isDone()) {
                                Progress.reset();
                                App.screens.show(App.screenList[6]);
                                confirmPending = false;
                            } else {
                                confirmPending = false;
                            }
                        } else {
                            Progress.reset();
                            App.screens.show(App.screenList[6]);
                        }
                        break;
                    case 1:
                        screenState = 9;
                        selection = 0;
                        break;
                }
                break;
            // Slot page: select on an empty slot does nothing. An occupied slot is cleared,
            // GameScreen.start() runs and then screenList[1] is shown, so start() has finished
            // before the screen becomes current. When progress exists, text 30 must be confirmed
            // first.
            case 1:
                if (saveSlots[selection] != null) {
                    if (Progress.count() > 0L) {
                        if (!confirmPending) {
                            messageBox.show(App.texts.get(30), true);
                            confirmPending = true;
                        } else if (messageBox.isDone()) {
                            saveSlots[selection].clear();
                            ((GameScreen) App.screenList[1]).start();
                            App.screens.show(App.screenList[1]);
                            confirmPending = false;
                        } else {
                            confirmPending = false;
                        }
                    } else {
                        saveSlots[selection].clear();
                        ((GameScreen) App.screenList[1]).start();
                        App.screens.show(App.screenList[1]);
                        doClose = true;
                    }
                }
                break;
            // Delete page. The first select on an occupied slot asks with text 28. If confirmed,
            // the slot is deleted, saveSlots reloaded and text 29 shown without a choice;
            // confirmPending stays true, so the notice keeps input locked until it is answered. On
            // an empty slot the notice appears at once and deleteSlot still runs.
            case 2:
                if (confirmPending) {
                    if (messageBox.isDone()) {
                        SaveManager.deleteSlot(selection);
                        saveSlots = SaveManager.loadSlots();
                        messageBox.show(App.texts.get(29), false);
                    } else {
                        confirmPending = false;
                    }
                } else if (saveSlots[selection] != null) {
                    messageBox.show(App.texts.get(28), true);
                    confirmPending = true;
                } else {
                    messageBox.show(App.texts.get(29), false);
                    confirmPending = true;
                    SaveManager.deleteSlot(selection);
                    saveSlots = SaveManager.loadSlots();
                }
                break;
            // Options page: select toggles the highlighted option, the same as handleActionKey
            // does.
            case 3:
                toggleOption();
                break;
            // Page 4 switches to page 6 or 7 without resetting selection.
            case 4:
                switch (selection) {
                    case 0:
                        screenState = 6;
                        break;
                    case 1:
                        screenState = 7;
                        break;
                }
                break;
            // In-game page: row 0 returns true at once, rows 1 to 3 open options, page 6 and page
            // 7, and row 4 asks with text 32 before showing screenList[0].
            case 5:
                switch (selection) {
                    case 0:
                        return true;
                    case 2:
                        screenState = 6;
                        selection = 0;
                        break;
                    case 3:
                        screenState = 7;
                        selection = 0;
                        break;
                    case 4:
                        if (!confirmPending) {
                            messageBox.show(App.texts.get(32), true);
                            confirmPending = true;
                            // Returns right after opening the box so nothing else runs on this
                            // press.
                            return false;
                        }
                        if (messageBox.isDone()) {
                            App.screens.show(App.screenList[0]);
                            return true;
                        }
                        // The box is not done, so the question is dropped and the page stays as it
                        // is.
                        confirmPending = false;
                        break;
                    case 1:
                        screenState = 3;
                        selection = 0;
                        break;
                }
                break;
        }
        return doClose;
    }

    /**
     * Moves the cursor up one row, or scrolls the help panel on page 7; page 6 ignores it, and
     * nothing moves while a box is open. Example: on the main page with no progress, selection 3
     * becomes 2, which is hidden, so it steps on to 1.
     */
    public final void moveUp() {
        if (confirmPending)
            return;
        if (screenState != 6 && screenState != 7) {
            if (selection > 0)
                selection--;
            // item 2 of the main menu is hidden while there is no progress
            if (selection == 2 && screenState == 0 && Progress.count() == 0L)
                --selection;
            // Keeps listPanel's scroll in step with selection on page 9; the panel is told to
            // scroll even when selection is already 0.
            if (screenState == 9)
                listPanel.scrollUp();
        } else {
            if (screenState == 7) {
                helpPanel.scrollUp();
            }

        }
    }

    /**
     * Mirror of moveUp, bounded by itemCounts: on page 0 the highest row is 6 because
     * itemCounts[0] is 7. Example: with no progress, selection 1 moves to 2 and then on past it to
     * 3.
     */
    public final void moveDown() {
        if (confirmPending)
            return;
        if (screenState != 6 && screenState != 7) {
            if (selection < itemCounts[screenState] - 1)
                selection++;
            // item 2 of the main menu is hidden while there is no progress
            if (selection == 2 && screenState == 0 && Progress.count() == 0L)
                ++selection;
            // On page 9 the panel is told to scroll on every press, including at the last row.
            if (screenState == 9)
                listPanel.scrollDown();
        } else {
            if (screenState == 7) {
                helpPanel.scrollDown();
            }

        }
    }

    /**
     * While a box is open this key calls cancel on it and returns, and handleSelect later reads
     * the outcome through isDone(). On page 3 it toggles the highlighted option; on other pages it
     * does nothing.
     */
    public final void handleActionKey() {
        if (confirmPending) {
            messageBox.cancel();
            return;
        }
        if (screenState == 3) {
            switch (selection) {
                case 0:
                    toggleOption();
                    break;
                case 1:
                    toggleOption();
                    break;
                case 2:
                    toggleOption();
                    break;
                case 3:
                    toggleOption();
                    break;
            }
        }
    }

    /**
     * Doubles as the confirm key: while a box is open it calls messageBox.confirm() and nothing
     * else. On page 3 it flips the flag for the highlighted row; other pages are left untouched.
     */
    public final void toggleOption() {
        if (confirmPending) {
            messageBox.confirm();
            return;
        }
        if (screenState == 3) {
            switch (selection) {
                case 0:
                    // Turning sound on starts the menu track at once and turning it off stops
                    // playback, so the change is heard straight away.
                    App.soundOn = !App.soundOn;
                    if (App.soundOn)
                        App.sound.play(Tracks.menu);
                    else
                        App.sound.stop();
                    break;
                case 1:
                    App.vibrationOn = !App.vibrationOn;
                    // A short vibration runs only when vibration has just been switched on, as
                    // feedback.
                    if (App.vibrationOn)
                        App.vibrate(150);
                    break;
                case 2:
                    App.hintsOn = !App.hintsOn;
                    break;
                case 3:
                    App.extraOn = !App.extraOn;
                    break;
            }
        }
    }

    /**
     * Handles the back key and returns true only when the caller should leave the menu: on pages 0
     * and 5 with no box open, and on page 5 even with a box open, because that question is dropped
     * first. On page 0 an open box makes it return false.
     */
    public final boolean goBack() {
        if (confirmPending && screenState == 5)
            confirmPending = false;

        if (confirmPending)
            return false;

        if (screenState != 0 && screenState != 5) {

            // Options are saved every time the options page is left, before the page changes.
            if (screenState == 3)
                SaveManager.save();

            // The record list goes back to the new-game page with row 1, its own entry,
            // highlighted, not to the main page.
            if (screenState == 9) {
                selection = 1;
                screenState = 8;
                return false;

            }

            // Highlights the main-page row that opens the page being left. Example: leaving page 6
            // highlights row 4 and page 7 row 5; pages 1 to 3 match their own row numbers, and
            // page 4 highlights row 4.
            if (screenState > 0 || screenState == 8) {

                // select the main menu item that led to this screen
                if (screenState == 8)
                    selection = 0;

                else if (screenState == 6)
                    selection = 4;

                else if (screenState == 7)
                    selection = 5;
                else
                    selection = screenState;

                screenState = 0;
                // After enterSubmenu, the main page is passed over and page 5 opens with row 0
                // selected.
                if (returnPending)
                    enterSubmenu();
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Jumps to the main page with the given row highlighted; the value is used as given, and paint
     * highlights nothing when it matches no row.
     */
    public final void setSelection(int row) {
        selection = row;
        screenState = 0;
    }

    /**
     * Opens the in-game page, drops any open question and sets returnPending so later back presses
     * return here.
     */
    public final void enterSubmenu() {
        selection = 0;
        screenState = 5;
        confirmPending = false;
        returnPending = true;
    }

    /**
     * Paints the title, the current page, any open box over it, then the footer. Sub-pages place
     * the item k rows up from the bottom at 8 + H - k * rowHeight - (2k - 2), with text 2 px
     * lower. Example: H 320 and rowHeight 16 put the heading (k 8) text at 188, the separator (k
     * 7) at 204, and the first row at 222 with its text at 224.
     */
    public final void paint() {
        int i;
        int y;
        // The title sits 2 px from the top on screens under 160 px tall and 10 px otherwise.
        App.graphics.drawImage(titleImage, App.screenWidth / 2,
                (App.screenHeight < 160 ? 2 : 10), Graphics.TOP | Graphics.HCENTER);
        /* Main menu */
        switch (screenState) {
            case 0: {
                // App.screenHeight is shared, so it is shrunk for this page only and restored at
                // the end of the block; drawing calls inside the block see the reduced value, and
                // the footer sees the full height.
                int savedHeight = App.screenHeight;
                // Rows use the reduced height H' = screenHeight - rowHeight - 2 and no +8, leaving
                // a row plus 2 px free at the bottom. Example: screenHeight 320 and rowHeight 16
                // give H' 302, so row 0's text is at 302 - 112 - 14 + 2 = 178 and row 6's at 302 -
                // 16 - 2 + 2 = 286.
                App.screenHeight -= rowHeight + 2;

                App.fonts.drawText(App.graphics, 10, App.screenHeight - 7 * rowHeight - 14 + 2, App.texts.get(0), 1);
                // Rows 0, 5 and 6 hide their highlight while a box is open; the other rows keep
                // theirs.
                if (selection == 0 && !confirmPending)
                    Highlight.draw(5, App.screenHeight - 7 * rowHeight - 14, App.fonts.textWidth(App.texts.get(0)) + 5, rowHeight + 1);
                App.fonts.drawText(App.graphics, 10, App.screenHeight - 6 * rowHeight - 12 + 2, App.texts.get(1), 1);
                if (selection == 1)
                    Highlight.draw(5, App.screenHeight - 6 * rowHeight - 12, App.fonts.textWidth(App.texts.get(1)) + 5, rowHeight + 1);
                // Row 2 is drawn only when progress exists, matching the skip in moveUp and
                // moveDown; otherwise its place stays empty.
                if (Progress.count() > 0L) {

                    App.fonts.drawText(App.graphics, 10, App.screenHeight - 5 * rowHeight - 10 + 2, App.texts.get(2), 1);
                    if (selection == 2)
                        Highlight.draw(5, App.screenHeight - 5 * rowHeight - 10, App.fonts.textWidth(App.texts.get(2)) + 5, rowHeight + 1);
                }
                App.fonts.drawText(App.graphics, 10, App.screenHeight - 4 * rowHeight - 8 + 2, App.texts.get(3), 1);
                if (selection == 3)
                    Highlight.draw(5, App.screenHeight - 4 * rowHeight - 8, App.fonts.textWidth(App.texts.get(3)) + 5, rowHeight + 1);

                App.fonts.drawText(App.graphics, 10, App.screenHeight - 3 * rowHeight - 6 + 2, App.texts.get(4), 1);
                if (selection == 4)
                    Highlight.draw(5, App.screenHeight - 3 * rowHeight - 6, App.fonts.textWidth(App.texts.get(4)) + 5, rowHeight + 1);

                App.fonts.drawText(App.graphics, 10, App.screenHeight - 2 * rowHeight - 4 + 2, App.texts.get(5), 1);
                if (selection == 5 && !confirmPending)
                    Highlight.draw(5, App.screenHeight - 2 * rowHeight - 4, App.fonts.textWidth(App.texts.get(5)) + 5, rowHeight + 1);

                App.fonts.drawText(App.graphics, 10, App.screenHeight - rowHeight - 2 + 2, App.texts.get(6), 1);
                if (selection == 6 && !confirmPending)
                    Highlight.draw(5, App.screenHeight - rowHeight - 2, App.fonts.textWidth(App.texts.get(6)) + 5, rowHeight + 1);

                App.screenHeight = savedHeight;
            }
            break;
            /* Load slot menu */
            case 1:
                // Slot pages 1 and 2 share the layout below; page 1 draws its own heading and then
                // falls through into case 2.
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight
                                   - 8 * rowHeight - 14 + 2,
                                   App.texts.get(1).toUpperCase(), 0);
            // Also reached by fall-through from page 1, so the page-2 heading is drawn only after
            // checking the state.
            case 2:

                // show only if not loadmenu
                if(screenState == 2)
                    App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight
                                       - 8 * rowHeight - 14 + 2,
                                       App.texts.get(2).toUpperCase(), 0);

                /* Save separator */
                App.graphics.setColor(0xC0C0C0);
                // Separator one row step above the first slot, at the k 7 position.
                App.graphics.drawLine(10,
                                      8 + App.screenHeight - rowHeight * 7 - 12,
                                      App.screenWidth - 10,
                                      8 + App.screenHeight - rowHeight * 7 - 12);

                /* Save slots */
                for (i = 0; i < saveSlots.length; i++) {
                    // Slot i goes on the row 6 - i rows up from the bottom: y = 8 + H - (6 - i) *
                    // rowHeight - (10 - 2i) + 2. With H 320 and rowHeight 16, slot 0 is at 224 and
                    // slot 1 at 242, one row plus 2 px apart.
                    y = 8 + App.screenHeight - (6 - i) * rowHeight - (10 - i * 2) + 2;
                    App.fonts.drawText(App.graphics, 10, y, (i + 1) + ".  ", 0);
                    // Empty slots show text 27; occupied ones show a time right-aligned against
                    // the width of "00:00" and a label.
                    if (saveSlots[i] == null) {
                        /* Unused slot */
                        App.fonts.drawText(App.graphics, 30, y, App.texts.get(27), 1);
                    } else {
                        /* Slot occupied */
                        App.fonts.drawText(App.graphics, App.screenWidth - 10 - App.fonts.textWidth("00:00"), y,
                                           TimeFormat.format(saveSlots[i].timestamp), 0);
                        /* slot labels */

                        if (saveSlots[i].autosave)
                            slotLabel = App.texts.get(113) + " " + (saveSlots[i].index + 1);
                        else
                            slotLabel = saveSlots[i].info.title;

                        // Slot index 3 always shows the literal AUTOSAVE, whatever slotLabel was
                        // built for it.
                        if (i == 3)
                            App.fonts.drawText(App.graphics, 30, y, "AUTOSAVE", 1);
                        else
                            App.fonts.drawText(App.graphics, 30, y, slotLabel, 1);
                    }
                    // Slot highlights span nearly the full width, unlike the text-width highlights
                    // on the menu pages.
                    if (selection == i && !confirmPending)
                        Highlight.draw(5, y - 2, App.screenWidth - 15, rowHeight + 1);
                }
                break;
            // Options page: four rows with labels from texts 7, 8, 11 and 10 on the left, and text
            // 18 or 19 on the right, chosen by each flag.
            case 3:
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight
                                   - 8 * rowHeight - 14 + 2,
                                   App.texts.get(3).toUpperCase(), 0);
                App.graphics.setColor(0xC0C0C0);

                App.graphics.drawLine(10, 8 + App.screenHeight - rowHeight * 7
                                      - 12, App.screenWidth - 10, 8
                                      + App.screenHeight - rowHeight * 7 - 12);
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight -
                                   rowHeight * 6 - 10 + 2, App.texts.get(7), 1);
                // Right alignment: x = screenWidth - 7 - width of the value text, so each value
                // ends 7 px from the right edge.
                App.fonts.drawText(App.graphics, App.screenWidth - 7
                                   - App.fonts.textWidth(App.texts.get(
                                                             App.soundOn ? 18 : 19)),
                                   8 + App.screenHeight - rowHeight * 6
                                   - 10 + 2,
                                   App.texts.get(
                                        App.soundOn ? 18
                                        : 19), 0);

                // Option highlights run to screenWidth - 12 wide so they cover both the label and
                // the value.
                if (selection == 0)
                    Highlight.draw(5, 8 + App.screenHeight - rowHeight
                                   * 6 - 10, App.screenWidth - 12,
                                   rowHeight + 1);
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight -
                                   5 * rowHeight - 8 + 2, App.texts.get(8), 1);
                App.fonts.drawText(App.graphics, App.screenWidth - 7
                                   - App.fonts.textWidth(App.texts.get(
                                                             App.vibrationOn ? 18
                                                             : 19)),
                                   8 + App.screenHeight - rowHeight * 5
                                   - 8 + 2,
                                   App.texts.get(
                                        App.vibrationOn ? 18
                                        : 19), 0);
                if (selection == 1)
                    Highlight.draw(5, 8 + App.screenHeight - rowHeight
                                   * 5 - 8, App.screenWidth - 12,
                                   rowHeight + 1);
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight -
                                   4 * rowHeight - 6 + 2, App.texts.get(11), 1);
                App.fonts.drawText(App.graphics, App.screenWidth - 7
                                   - App.fonts.textWidth(App.texts.get(
                                                             App.hintsOn ? 18
                                                             : 19)),
                                   8 + App.screenHeight - rowHeight * 4
                                   - 6 + 2,
                                   App.texts.get(
                                        App.hintsOn ? 18
                                        : 19), 0);

                if (selection == 2)
                    Highlight.draw(5, 8 + App.screenHeight - rowHeight
                                   * 4 - 6, App.screenWidth - 12,
                                   rowHeight + 1);
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight -
                                   3 * rowHeight - 4 + 2, App.texts.get(10), 1);
                App.fonts.drawText(App.graphics, App.screenWidth - 7
                                   - App.fonts.textWidth(App.texts.get(
                                                             App.extraOn ? 18
                                                             : 19)),
                                   8 + App.screenHeight - rowHeight * 3
                                   - 4 + 2,
                                   App.texts.get(
                                        App.extraOn ? 18
                                        : 19), 0);
                if (selection == 3)
                    Highlight.draw(5, 8 + App.screenHeight - rowHeight
                                   * 3 - 4, App.screenWidth - 12,
                                   rowHeight + 1);
                break;
            // Page 4: two rows, texts 22 and 23, under heading text 4, with highlights as wide as
            // each text plus 5.
            case 4:
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight
                                   - 8 * rowHeight - 14 + 2,
                                   App.texts.get(4).toUpperCase(), 0);
                App.graphics.setColor(0xC0C0C0);
                App.graphics.drawLine(10, 8 + App.screenHeight - rowHeight * 7
                                      - 12, App.screenWidth - 10, 8 + App.screenHeight
                                      - rowHeight * 7 - 12);

                App.fonts
                    .drawText(App.graphics, 10, 8 + App.screenHeight
                              - 6 * rowHeight - 10 + 2,
                              App.texts.get(22), 1);
                if (selection == 0)
                    Highlight.draw(5, 8 + App.screenHeight - rowHeight
                                   * 6 - 10,
                                   App.fonts.textWidth(App.texts
                                                              .get(22)) + 5,
                                   rowHeight + 1);
                App.fonts
                    .drawText(App.graphics, 10, 8 + App.screenHeight
                              - 5 * rowHeight - 8 + 2,
                              App.texts.get(23), 1);
                if (selection == 1)
                    Highlight.draw(5, 8 + App.screenHeight - rowHeight
                                   * 5 - 8,
                                   App.fonts.textWidth(App.texts
                                                              .get(23)) + 5,
                                   rowHeight + 1);
                break;

            case 5: // in-game menu
                int savedHeight = App.screenHeight;
                // Same reduced-height approach as the main page, but it keeps the +8 offset, so
                // every row here sits rowHeight + 2 px higher than the matching row on the other
                // sub-pages.
                App.screenHeight -= rowHeight + 2;
                {
                    App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight
                                       - 8 * rowHeight - 14 + 2,
                                       App.texts.get(20).toUpperCase(), 0);

                    App.graphics.setColor(0xC0C0C0);
                    App.graphics.drawLine(10, 8
                                          + App.screenHeight
                                          - rowHeight * 7
                                          - 12, App.screenWidth
                                          - 10,
                                          8
                                          + App.screenHeight
                                          - rowHeight * 7
                                          - 12);

                    App.fonts.drawText(App.graphics, 10,
                                       8 + App.screenHeight - rowHeight
                                       * 6 - 10 + 2,
                                       App.texts.get(21), 1);
                    if (selection == 0) {
                        Highlight.draw(5, 8 + App.screenHeight
                                       - rowHeight * 6 - 10,
                                       App.fonts
                                              .textWidth(App.texts.get(21)) + 5,
                                       rowHeight + 1);
                    }

                    // Rows 1 to 4 reuse texts 3 to 6, the labels of the matching main-page rows.
                    int optionsY = 8 + App.screenHeight - rowHeight * 5 - 8;
                    App.fonts.drawText(App.graphics, 10, optionsY + 2,
                                       App.texts.get(3), 1);
                    if (selection == 1)
                        Highlight.draw(5, optionsY,
                                       App.fonts
                                              .textWidth(App.texts.get(3)) + 5,
                                       rowHeight + 1);

                    int infoY = 8 + App.screenHeight - rowHeight * 4 - 6;
                    App.fonts.drawText(App.graphics, 10, infoY + 2,
                                       App.texts.get(4), 1);
                    if (selection == 2)
                        Highlight.draw(5, infoY,
                                       App.fonts
                                              .textWidth(App.texts.get(4)) + 5,
                                       rowHeight + 1);
                    int aboutY = 8 + App.screenHeight - rowHeight * 3 - 4;
                    App.fonts.drawText(App.graphics, 10, aboutY + 2,
                                       App.texts.get(5), 1);
                    // Rows 3 and 4 hide their highlight while a box is open.
                    if (selection == 3 && !confirmPending)
                        Highlight.draw(5, aboutY,
                                       App.fonts
                                              .textWidth(App.texts.get(5)) + 5,
                                       rowHeight + 1);

                    int quitY = 8 + App.screenHeight - rowHeight * 2 - 2;
                    App.fonts.drawText(App.graphics, 10, quitY + 2,
                                       App.texts.get(6), 1);
                    if (selection == 4 && !confirmPending)
                        Highlight.draw(5, quitY,
                                       App.fonts
                                              .textWidth(App.texts.get(6)) + 5,
                                       rowHeight + 1);
                    App.screenHeight = savedHeight;
                }
                break;

            // Page 6 shares heading text 4 with page 4 but has no cursor: moveUp and moveDown
            // ignore it and no highlight is drawn.
            case 6:
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight
                                   - 8 * rowHeight - 14 + 2,
                                   App.texts.get(4).toUpperCase(), 0);
                App.graphics.setColor(0xC0C0C0);
                App.graphics.drawLine(10, 8 + App.screenHeight - rowHeight * 7
                                      - 12, App.screenWidth - 10, 8 + App.screenHeight
                                      - rowHeight * 7 - 12);

                // Both text blocks start at H - 5 * rowHeight - 6, the second-row position of the
                // other pages less 8 px.
                App.fonts
                    .drawLines(
                        App.graphics,
                        App.fonts.wrapText(infoLine1, App.screenWidth),
                        10,
                        App.screenHeight - rowHeight * 5 - 8 + 2,
                        1);
                // The second column starts at two thirds of the width plus 5; on a 240 px screen
                // that is 240 - 80 + 5 = 165.
                App.fonts
                    .drawLines(
                        App.graphics,
                        App.fonts.wrapText(infoLine2, App.screenWidth),
                        App.screenWidth - App.screenWidth / 3 + 5,
                        App.screenHeight - rowHeight * 5 - 8 + 2,
                        0);
                break;
            case 7:
                // Centres App.titleText 2 px under the title image, halving widths with a shift,
                // which equals division by 2 for these non-negative values.
                App.fonts.drawText(App.graphics, (App.screenWidth >> 1)
                                   - (App.fonts.textWidth(App.titleText) >> 1),
                                   10 + titleImage.getHeight() + 2,
                                   App.titleText, 0);

                // The help panel was positioned in the constructor to start below this heading
                // line.
                helpPanel.paint();
                break;
            case 9:
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight
                                   - 8 * rowHeight - 14 + 2,
                                   App.texts.get(541).toUpperCase(), 0);
                App.graphics.setColor(0xC0C0C0);
                App.graphics.drawLine(10, 8 + App.screenHeight - rowHeight * 7
                                      - 12, App.screenWidth - 10, 8 + App.screenHeight
                                      - rowHeight * 7 - 12);
                // Items are painted before the frame, so the frame is drawn over them.
                listPanel.paintItems();
                listPanel.paintFrame();
                break;
            // New-game page: row 0 is text 542 and row 1 is text 541, which is also page 9's
            // heading.
            case 8:
                App.fonts.drawText(App.graphics, 10, 8 + App.screenHeight
                                   - 8 * rowHeight - 14 + 2,
                                   App.texts.get(0).toUpperCase(), 0);
                App.graphics.setColor(0xC0C0C0);
                App.graphics.drawLine(10, 8 + App.screenHeight - rowHeight * 7
                                      - 12, App.screenWidth - 10, 8 + App.screenHeight
                                      - rowHeight * 7 - 12);
                App.fonts
                    .drawText(App.graphics, 10, 8 + App.screenHeight
                              - 6 * rowHeight - 10 + 2,
                              App.texts.get(542), 1);
                if (selection == 0)
                    Highlight.draw(5, 8 + App.screenHeight - rowHeight
                                   * 6 - 10,
                                   App.fonts.textWidth(App.texts
                                                              .get(542)) + 5,
                                   rowHeight + 1);
                App.fonts
                    .drawText(App.graphics, 10, 8 + App.screenHeight
                              - rowHeight * 5 - 8 + 2,
                              App.texts.get(541), 1);
                if (selection == 1)
                    Highlight.draw(5, 8 + App.screenHeight - rowHeight
                                   * 5 - 8,
                                   App.fonts.textWidth(App.texts
                                                              .get(541)) + 5,
                                   rowHeight + 1);
                break;
        }
        // The box is painted after the page so it lies on top of it.
        if (confirmPending)
            messageBox.paint();

        // The OK label goes in the bottom-right corner on every page except 6 and 7.
        if (screenState != 6 && screenState != 7)
            App.fonts.drawText(App.graphics, App.screenWidth - App.fonts.textWidth("OK") - 2,
                               App.screenHeight - App.fonts.lineHeight(), "OK", 1);
        // The bottom-left arrow is drawn everywhere except on the main page while there is no
        // progress.
        if (screenState != 0 || Progress.count() > 0L) {
            App.graphics.drawImage(arrowImage, 3, App.screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
        }
    }
}
