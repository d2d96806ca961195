package toolbar;

import androidx.appcompat.app.ActionBar;

/**
 * An activity whose toolbar the fragments may title, hide and show.
 */
public interface ToolbarActivity {
    /**
     * Fragments set the title through the returned bar and hide or show it.
     */
    ActionBar getToolbarController();
}
