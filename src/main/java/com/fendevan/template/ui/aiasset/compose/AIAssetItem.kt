package com.fendevan.template.ui.aiasset.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.bumptech.glide.request.RequestOptions
import com.fendevan.template.ui.aiasset.AIAsset
import com.skydoves.landscapist.glide.GlideImage

import theme.FRTheme

import app.ui.graphics.FRCheckbox

/**
 * 单个 AIAsset 项
 *
 * @param asset AIAsset 数据
 * @param isSelected 是否被选中
 * @param onClick 点击回调
 * @param modifier Modifier 修饰符
 */
@Composable
fun AIAssetItem(
    asset: AIAsset,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 60dp width matches the thumbnail, so the label row below is laid out within the
    // thumbnail's width. Taps anywhere on the image or label invoke onClick.
    Column(
        modifier =
            modifier
                .width(60.dp)
                .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // 图片容器
        Box(
            modifier =
                Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            // 加载缩略图（居中裁剪）
            GlideImage(
                imageModel = { asset.filePath },
                modifier = Modifier.fillMaxSize(),
                requestOptions = { RequestOptions.centerCropTransform() },
            )

            // 选中状态的 Checkbox（右下角）
            // Declared after GlideImage so it draws over the thumbnail. Padding comes after size,
            // so the 18dp slot keeps 4dp on each side: a 10dp checkbox inset 4dp from the bottom
            // and end. The checkbox is only given isSelected; the whole item is made clickable on
            // the Column, which is where onClick fires.
            FRCheckbox(
                isSelected,
                {},
                Modifier
                    .size(18.dp)
                    .align(Alignment.BottomEnd)
                    .padding(4.dp),
            )
        }

        // Fixed heights give each item 60 + 4 + 14 = 78dp tall.
        Spacer(Modifier.height(4.dp))

        // 标签容器（圆点 + 标签名）
        Row(
            modifier = Modifier.height(14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 标签圆点
            Box(
                modifier =
                    Modifier
                        .size(6.dp)
                        .background(
                            color = asset.duration,
                            shape = CircleShape,
                        ),
            )

            Spacer(Modifier.width(3.dp))

            // 标签名称
            Text(
                text = asset.assetId.toString(),
                style = FRTheme.typography.label10,
                color = FRTheme.colors.text.secondary,
            )
        }
    }
}
