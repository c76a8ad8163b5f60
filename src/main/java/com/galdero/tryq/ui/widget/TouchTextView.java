/*
 * Touch listener that makes clickable spans in a TextView react to touches. On down it selects the
 * span under the finger, and on up it runs that span's click handler. It maps the touch point into
 * layout coordinates, gets the character offset there, and looks for spans in the spannable given
 * to the constructor. That spannable must be the text the view displays, or the offsets will point
 * at the wrong characters.
 */
package com.galdero.tryq.ui.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class TouchTextView implements View.OnTouchListener {
    Spannable spannable;
    public TouchTextView(Spannable spannable){
        this.spannable=spannable;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event){
        int action=event.getAction();
        if(!(v instanceof TextView)){
            return false;
        }
        TextView widget=(TextView)v;
        if (action==MotionEvent.ACTION_UP||action==MotionEvent.ACTION_DOWN){
            int x=(int)event.getX();
            int y=(int)event.getY();
            // Removing padding and adding scroll turns view coordinates into layout coordinates.
            // Example: a touch at x=50 with 10 px left padding and 5 px horizontal scroll gives
            // x=45.
            x-=widget.getTotalPaddingLeft();
            y-=widget.getTotalPaddingTop();

            x+=widget.getScrollX();
            y+=widget.getScrollY();

            Layout layout=widget.getLayout();
            int line=layout.getLineForVertical(y);
            int off=layout.getOffsetForHorizontal(line,x);

            ClickableSpan[] link=this.spannable.getSpans(off,off,ClickableSpan.class);

            // With no span at the offset, any selection is cleared and false is returned so the
            // view handles the event itself. Actions other than down and up also fall through to
            // false.
            if(link.length==0){
                Selection.removeSelection(this.spannable);
                return false;
            }else{
                if (action==MotionEvent.ACTION_UP){
                    link[0].onClick(widget);
                }else if(action == MotionEvent.ACTION_DOWN){
                    Selection.setSelection(this.spannable,this.spannable.getSpanStart(link[0]),this.spannable.getSpanEnd(link[0]));
                }
                return true;
            }
        }
        return false;
    }
}
