// Stand-in for MagicIndicator (hackware1993), which no registry serves. Written from the project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that tells where its content (text) lies inside it, for indicators that follow the text. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
