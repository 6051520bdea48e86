package unnamed;

import android.support.v4.app.Fragment;

/**
 * One tab of the main TabView: its selected and normal icons, its title and its fragment.
 */
public class TabItem {

    private int selectedIcon;
    private int normalIcon;
    private String text;
    private Fragment fragment;

    public TabItem(int selectedIcon, int normalIcon, String text, Fragment fragment) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.text = text;
        this.fragment = fragment;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public String getText() {
        return text;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
