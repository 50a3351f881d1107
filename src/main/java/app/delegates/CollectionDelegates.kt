/*
 * Registers a list adapter delegate that shows a CollectionItem's HTML description in a WebView.
 * The WebView is prepared through WebViewUtils, and the description is then loaded with
 * width-limiting CSS and the snippet from TranslationUtils.ScriptTags. Text that is already a full
 * document is kept and has the styles inserted into its head. Any other text is wrapped in a new
 * document.
 */
package app.delegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.CollectionItemBinding
import display.DisplayItem
import items.CollectionItem
import utils.TranslationUtils
import web.WebViewUtils

fun createCollectionDelegate() = adapterDelegateViewBinding<CollectionItem, DisplayItem, CollectionItemBinding>(
    { layoutInflater, root -> CollectionItemBinding.inflate(layoutInflater, root, false) },
    on = { item, _, _ -> item is CollectionItem },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
) {
    bind {
        // A null description skips all of the WebView work for this row.
        item.collectionDescription?.let { desc ->
            val wb = binding.wvCollectionDesc
            WebViewUtils.prepare(wb)

            val scriptTagEnabled = TranslationUtils.ScriptTags.get()
            var css:String
            // Both closing tags must be present to treat the text as a whole document. For
            // example, a bare "<p>Sale</p>" has neither tag and goes to the wrapping branch.
            if (desc.contains("</body>") && desc.contains("</head>")) {
                var htmlText = desc
                css = "<style>div,img,iframe,ul,li,p,body,table{max-width:100%;}" +
                        "div{margin-bottom: 10px; padding-left: 10px; padding-right: 10px;}" +
                        "p{margin-bottom:20px; padding:0px;}" +
                        "div > div{margin-bottom: 20px; padding-left: 0px; padding-right: 0px;}" +
                        "div > div > div{margin-bottom: 20px; padding-left: 0px; padding-right: 0px;}" +
                        "div > div > div > div{margin-bottom: 20px; padding-left: 0px; padding-right: 0px;}" +
                        " iframe {height:180px !important;}" +
                    "</style>"+scriptTagEnabled+"</head>"

                // replace changes every "</head>" occurrence, so the style block and script
                // snippet are inserted before each one, and the head is closed again after them.
                htmlText = htmlText.replace("</head>", css)
                WebViewUtils.loadHtml(binding.wvCollectionDesc, htmlText)
            } else {
                // The wrapper adds a UTF-8 charset, a device-width viewport and the same styles.
                // The script snippet goes after the description, inside the body.
                val htmlText = "<!doctype html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\" />" +
                        "<style>" +
                        "div,img,iframe,ul,li,p,body,table{max-width:100%;}" +
                        "div{margin-bottom: 10px; padding-left: 10px; padding-right: 10px;}" +
                        "p{margin-bottom:20px; padding:0px;}" +
                        "div > div{margin-bottom: 20px; padding-left: 0px; padding-right: 0px;}" +
                        "div > div > div{margin-bottom: 20px; padding-left: 0px; padding-right: 0px;}" +
                        "div > div > div > div{margin-bottom: 20px; padding-left: 0px; padding-right: 0px;}" +
                        " iframe {height:180px !important;}" +
                        "</style>" +
                        "</head><body>${desc}${scriptTagEnabled}</body></html>"

                WebViewUtils.loadHtml(binding.wvCollectionDesc, htmlText)
            }
        }
    }
}
