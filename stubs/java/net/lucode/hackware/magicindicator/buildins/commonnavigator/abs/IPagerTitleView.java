// Stand-in for MagicIndicator's IPagerTitleView (not served): a title view told how far it is selected (0 to 1).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelectedFraction(float fraction);
}
