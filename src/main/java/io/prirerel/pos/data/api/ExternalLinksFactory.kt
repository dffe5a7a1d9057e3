/*
 * Builds browser links to the inventory, web admin and HQ sites. The session token is appended
 * URL-encoded with UTF-8, so characters such as + or & survive in the query; for example, a+b&c
 * becomes a%2Bb%26c. Inventory and web admin use the dev base only for the DEV variant and
 * production otherwise.
 */
package io.prirerel.pos.data.api

import java.net.URLEncoder

class ExternalLinksFactory {
    companion object {
        const val INVENTORY_PROD = "https://inventory.vendor.example/auth/login?posapp=&utm_source=androidpos&token="
        const val INVENTORY_DEV = "https://d-inventory.vendor.example/auth/login?posapp=&utm_source=androidpos&token="

        const val WEB_ADMIN_PROD = "https://admin.vendor.example/auth/login?posapp=&utm_source=androidpos&token="
        const val WEB_ADMIN_DEV = "https://d-admin.vendor.example/auth/login?posapp=&utm_source=androidpos&token="

        const val HQ_PROD = "https://hq.vendor.example/auth/login"
        const val HQ_DEV = "https://d-hq.vendor.example/auth/login"

        fun getWebAdminLink(token: String): String {
            val encouded = URLEncoder.encode(token, "UTF-8")
            if (PROD == Environment.BUILD_VARIANT)
                return WEB_ADMIN_PROD + encouded
            else if (DEV == Environment.BUILD_VARIANT)
                return WEB_ADMIN_DEV + encouded
            else
                return WEB_ADMIN_PROD + encouded
        }

        fun getInventoryLink(token: String): String {
            val encouded = URLEncoder.encode(token, "UTF-8")
            if (PROD == Environment.BUILD_VARIANT)
                return INVENTORY_PROD + encouded
            else if (DEV == Environment.BUILD_VARIANT)
                return INVENTORY_DEV + encouded
            else
                return INVENTORY_PROD + encouded
        }

        fun getHqLink(page: HqPage, token: String): String {
            // Unlike the other links, every variant other than PROD, unknown ones included, gets
            // the dev HQ address.
            val hqUrl = if (PROD == Environment.BUILD_VARIANT) HQ_PROD else HQ_DEV
            val pageParam = page.link
            val tokenParam = "token=" + URLEncoder.encode(token, "UTF-8")
            // For Dashboard and token abc in PROD this gives HQ_PROD?page=dashboard&token=abc. The
            // page value is not encoded, so HqPage.link values must stay URL-safe.
            return "$hqUrl?page=$pageParam&$tokenParam"
        }
    }

    enum class HqPage(val link: String) {
        OnlineOrdering("onlineCatalog"),
        Dashboard("dashboard"),
        Receipts("receipts")
    }
}
