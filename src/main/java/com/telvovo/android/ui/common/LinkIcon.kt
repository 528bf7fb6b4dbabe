/*
 * A small labelled action: a Material icon stacked over a label read from a string resource, both
 * centred horizontally.
 */
package com.telvovo.android.ui.common

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** An icon over its label; a click opens url when given, else runs onClick. */
@Composable
fun LinkIcon(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    @StringRes label: Int,
    url: String? = null,
    onClick: () -> Unit = {},
) {
    // Read during composition, because a composition local can't be read inside the non-composable
    // click lambda.
    val uriHandler = LocalUriHandler.current
    // padding comes after clickable in the chain, so the padded area is part of the touch target.
    Column(
        modifier.clickable { if (url != null) uriHandler.openUri(url) else onClick() }.padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no description on the icon, the label text is what tests and accessibility services
        // find for this action.
        Icon(icon, contentDescription = null)
        Text(stringResource(label), style = MaterialTheme.typography.labelSmall)
    }
}
