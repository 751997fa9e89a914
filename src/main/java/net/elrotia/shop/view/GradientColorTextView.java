/*
 * A TextView that draws its own text with a horizontal two-colour gradient shader; onDraw does not
 * call the superclass, so normal text drawing is skipped. Each draw rebuilds the gradient across
 * the measured width and centres the text by its measured bounds.
 */
package net.elrotia.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class GradientColorTextView extends TextView {

    public Paint paint;
    public LinearGradient gradient;
    public int gradientWidth=0;
    public Rect textBounds = new Rect();

    public GradientColorTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public void onDraw(Canvas canvas) {

        gradientWidth=getMeasuredWidth();

        paint=getPaint();
        String text=getText().toString();
        // The bounds drive the centring below: x is width/2 minus the text width/2, and the
        // baseline is height/2 plus the text height/2. For example, a height of 40 with a text
        // height of 20 puts the baseline at 30.
        paint.getTextBounds(text,0,text.length(),textBounds );
        // The gradient runs from x 0 to the view width, so it stretches with the view, and REPEAT
        // only matters outside that span.
        gradient=new LinearGradient(0, 0, gradientWidth, 0, new int[]{0xFFFDD5A2, 0xFFFDD2A0}, null, Shader.TileMode.REPEAT);
        paint.setShader(gradient);
        //画布绘制文字，paint中，Color, TypeFace 要与之前的保持一致
        canvas.drawText(text, (getMeasuredWidth()/2) - textBounds.width()/2, (getMeasuredHeight()/2) + textBounds.height()/2, paint);
    }
}
