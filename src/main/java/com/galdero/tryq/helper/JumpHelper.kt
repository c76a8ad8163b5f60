/*
 * Turns a numeric jump type plus an extra string into navigation. Type 1 treats the extra as a
 * keyword that opens the share screen or runs the login check, and type 2 opens the extra as a
 * page in WebActivity. openUrl hands a URL to the system's ACTION_VIEW intent.
 */
package com.galdero.tryq.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galdero.tryq.other.ActivityBuilder
import com.galdero.tryq.ui.activity.ShareActivity
import com.galdero.tryq.ui.activity.WebActivity

object JumpHelper {

    fun jump(context:Context, type:Int, extra: String?) {
        // Types other than 1 and 2, and unrecognised keywords for type 1, do nothing.
        when(type){
            1->{
                when(extra){
                    "anli"->{
                        context.startActivity(Intent(context, ShareActivity::class.java))
                    }
                    "login"->{
                        UserHelper.checkLogin(context)
                    }
                }
            }
            2->{
                if(!extra.isNullOrEmpty())
                // The page opens with an empty title.
                ActivityBuilder.startWebActivity(context, WebActivity.TYPE_WEB, "", extra)
            }
        }
    }

    fun openUrl(context:Context, url:String?){
        // A null or empty URL starts nothing.
        if(url.isNullOrEmpty()) return

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }
}
