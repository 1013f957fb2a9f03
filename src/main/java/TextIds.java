/*
 * Text ids that are used as a group.
 */
public final class TextIds {

    /**
     * The twelve entries of the list on page 9, in the order they are shown.
     */
    public static final int[] menuIds = { 543, 544, 545, 546, 547, 548, 549, 550, 551, 552, 553, 554 };
}
