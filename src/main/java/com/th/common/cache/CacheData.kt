package com.th.common.cache

import com.th.common.utils.StringUtils

/**
 * The init data bundled with the app (modes, DIY, rhythm and gallery presets), read from the
 * assets as one JSON text. Its icons live next to it under cache/imgs.
 */
object CacheData {

    private const val ASSET_PATH = "cache/cache_data.json"

    /**
     * The JSON text, or "" when the asset cannot be read.
     */
    fun getData(): String = StringUtils.readAssetText(ASSET_PATH)
}
