/*
 * Builds a grid of AI kit tiles grouped by category. AIKitsScreen loads the categories and a list
 * of enabled feature ids inside a LaunchedEffect and keeps them in remembered state that starts
 * empty. It passes them to AIKitsScreenContent, which holds no data of its own and sets up a
 * LazyVerticalGrid. addCategoryItems fills the grid, giving each category a full-width title row
 * followed by one tile per app not in excludedAppIds. Each tile shows a cropped thumbnail,
 * optional PRO and EA badges, and a name cut to two lines.
 */
@file:JvmName("AIKitsScreenKt")

package com.fendevan.ai.ui.creation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendevan.ai.component.model.AIVendorApp
import com.fendevan.ai.component.model.AIVendorCategory
import app.common.CommonApplication
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import app.ai.di.AIModelDatabaseProvider
import theme.FRTheme
import app.core.MediaApplication

@Composable
fun AIKitsScreen(
    onKitClick: (AIVendorApp) -> Unit,
    modifier: Modifier = Modifier,
    key: Any = Unit,
    excludedAppIds: List<String> = emptyList()
) {
    val context = LocalContext.current
    // Both lists start empty, so the grid renders nothing until the effect assigns them; each
    // assignment triggers a recomposition with the loaded data.
    var categories by remember { mutableStateOf<List<AIVendorCategory>>(emptyList()) }
    var enabledFeatures by remember { mutableStateOf<List<String>>(emptyList()) }

    // The loading runs once per key value: passing a new key reloads both lists, and leaving
    // composition cancels the coroutine.
    LaunchedEffect(key) {
        val aiKitsManager = AIModelDatabaseProvider.obtainComponent(context).getVNFlowAIKitsManager()
        categories = aiKitsManager.getVendorCategories()

        // The safe call means a null ai config leaves enabledFeatures empty, which then marks
        // every tile as early access.
        val appConfig = CommonApplication.instance.appComponent.getSplashAdRepository().getAdvertisement().ai
        enabledFeatures = appConfig?.enabledFeatures ?: emptyList()
    }

    AIKitsScreenContent(
        categories = categories,
        enabledFeatures = enabledFeatures,
        onKitClick = onKitClick,
        modifier = modifier,
        excludedAppIds = excludedAppIds
    )
}

@Composable
fun AIKitsScreenContent(
    categories: List<AIVendorCategory>,
    enabledFeatures: List<String>,
    onKitClick: (AIVendorApp) -> Unit,
    modifier: Modifier = Modifier,
    excludedAppIds: List<String> = emptyList()
) {
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // A width of 600dp or more gives 6 columns, anything narrower 3; for example, a 411dp phone
    // gets 3 columns and a 800dp tablet gets 6.
    val columns = if (screenWidthDp >= 600) 6 else 3
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
            .background(FRTheme.colors.background._1),
        contentPadding = PaddingValues(start = 15.dp, end = 15.dp, top = 0.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The column count is passed down so category titles can span the full row.
        addCategoryItems(categories, enabledFeatures, columns, excludedAppIds, onKitClick)
    }
}

private fun LazyGridScope.addCategoryItems(
    categories: List<AIVendorCategory>,
    enabledFeatures: List<String>,
    columns: Int,
    excludedAppIds: List<String>,
    onKitClick: (AIVendorApp) -> Unit
) {
    // index counts positions in the unfiltered list, so isFirst holds only for category 0; if that
    // category is skipped, no title drops its top padding.
    categories.forEachIndexed { index, category ->
        // Apps whose id is listed in excludedAppIds are hidden
        val filteredApps = category.apps.filterNot { app ->
            excludedAppIds.contains(app.id)
        }
        // A category whose apps are all excluded (or that has none) produces neither a title nor
        // tiles.
        if (filteredApps.isEmpty()) return@forEachIndexed

        // A null name from the lookup leaves out the whole category, its apps included, not just
        // the title row.
        val categoryName = category.nameMap?.getName(MediaApplication.getApplication())
        if (categoryName != null) {
            // Lazy grid keys must be unique across the whole grid, so title keys rely on distinct
            // category names and tile keys on app ids that are distinct across all shown
            // categories.
            item(
                key = "title_$categoryName",
                span = { GridItemSpan(columns) },
                content = { AIKitCategoryTitle(categoryName, isFirst = index == 0) }
            )
            items(
                filteredApps,
                key = { it.id },
                contentType = { null }
            ) { app ->
                // The "EA" badge is shown for apps not among the enabled features
                AIKitItem(
                    app = app,
                    isEarlyAccess = !enabledFeatures.contains(app.id),
                    onClick = { onKitClick(app) }
                )
            }
        }
    }
}

@Composable
private fun AIKitCategoryTitle(title: String, isFirst: Boolean, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = if (isFirst) 0.dp else 8.dp),
        style = FRTheme.typography.heading.small,
        color = FRTheme.colors.text.primary
    )
}

@Composable
private fun AIKitItem(
    app: AIVendorApp,
    isEarlyAccess: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The name is recomputed only when a different app value arrives, not on every recomposition.
    val name = remember(app) { app.showName }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio(1f) makes the thumbnail area square, with its side equal to the grid column
        // width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(FRTheme.colors.background.block)
        ) {
            // Crop scales the image to fill the square, trimming whatever overflows the clip.
            GlideImage(
                imageModel = { app.thumbnailUrl },
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(
                    contentDescription = name,
                    contentScale = ContentScale.Crop
                )
            )
            // The PRO and EA badges both align to the top end, and the EA box is composed later,
            // so it draws over the PRO badge when both apply.
            if (app.isPro) {
                ProBadge(modifier = Modifier.align(Alignment.TopEnd).padding(4.dp))
            }
            if (isEarlyAccess) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(
                            color = FRTheme.colors.base.blue.dark,
                            shape = RoundedCornerShape(topStart = 0.dp, topEnd = 8.dp, bottomStart = 8.dp, bottomEnd = 0.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 0.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "EA",
                        style = FRTheme.typography.body.medium,
                        color = FRTheme.colors.base.white.normal
                    )
                }
            }

        }
        // The name is left aligned, allowed two lines and ends with an ellipsis when longer,
        // keeping tile heights bounded.
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp, end = 2.dp, top = 6.dp),
            textAlign = TextAlign.Start,
            style = FRTheme.typography.body.medium,
            color = FRTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
private fun ProBadge(modifier: Modifier = Modifier) {
    // Clipping comes before the background so the yellow fill takes the 4dp rounded shape.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(FRTheme.colors.base.yellow.normal),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "PRO",
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            color = Color(0xFF6B4511),
            fontSize = 8.sp,
            fontWeight = FontWeight.Bold
        )

    }
}
