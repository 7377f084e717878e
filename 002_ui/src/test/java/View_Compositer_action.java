/** Test stand-in for the host program's action that PopupMenu.xml names. */
public class View_Compositer_action {
    public static int performed;

    public void performAction() {
        performed++;
    }
}
