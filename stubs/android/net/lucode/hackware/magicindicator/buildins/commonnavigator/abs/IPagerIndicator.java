// Stand-in for MagicIndicator's IPagerIndicator (the mark under the selected title).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.List;

/**
 * The real interface also gets scroll callbacks.
 */
public interface IPagerIndicator {
    /** The title views, in order, laid out in the same coordinates as the indicator. */
    void onTitlesProvided(List<View> titleViews);

    void onPageSelected(int position, Interpolator interpolator, int duration);
}
