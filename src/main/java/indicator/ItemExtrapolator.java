/*
 * Looks up position data by index. For an index beyond either end, it builds a new box by shifting
 * the nearest real item sideways by whole item widths.
 */
package indicator;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ItemExtrapolator {

    public static model.PositionData extrapolateItem(List<model.PositionData> dataList, int index) {
        // In range, the stored object itself is returned, not a copy.
        if (index >= 0 && index <= dataList.size() - 1) {
            return dataList.get(index);
        } else {
            model.PositionData result = new model.PositionData();
            model.PositionData extrapolatedItem;
            int itemLack; // 缺少多少项
            if (index < 0) {
                // A negative index keeps itemLack negative: index -2 with a first item at left 0
                // and width 100 gives left -200.
                itemLack = index;
                extrapolatedItem = dataList.get(0);
            } else {
                // With 3 items, index 4 gives itemLack 2, moving the last item's horizontal edges
                // two widths right while top and bottom stay.
                itemLack = index - dataList.size() + 1;
                extrapolatedItem = dataList.get(dataList.size() - 1);
            }
            result.left = extrapolatedItem.left + itemLack * extrapolatedItem.width();
            result.top = extrapolatedItem.top;
            result.right = extrapolatedItem.right + itemLack * extrapolatedItem.width();
            result.bottom = extrapolatedItem.bottom;
            result.contentLeft = extrapolatedItem.contentLeft + itemLack * extrapolatedItem.width();
            result.contentTop = extrapolatedItem.contentTop;
            result.contentRight = extrapolatedItem.contentRight + itemLack * extrapolatedItem.width();
            result.contentBottom = extrapolatedItem.contentBottom;
            return result;
        }
    }
}
