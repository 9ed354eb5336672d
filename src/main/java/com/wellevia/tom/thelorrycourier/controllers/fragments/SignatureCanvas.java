/*
 * Builds one Path from touch events and paints it with a round-capped black stroke over a white
 * background. The empty flag tracks whether any segment was added since construction or the last
 * clearCanvas.
 */
package com.wellevia.tom.thelorrycourier.controllers.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad of the delivery screen: draws the finger's strokes in black on white. Signature
 * reads the drawing through the view's drawing cache.
 */
public class SignatureCanvas extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean empty = true;

    public SignatureCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6f);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo starts a separate subpath, so a new stroke is not joined to the previous
                // one; returning true keeps the following move and up events coming.
                path.moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // ACTION_UP also adds a segment, so a plain tap marks the pad as not empty.
                empty = false;
                invalidate();
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, change nothing and return false.
                return false;
        }
    }

    /**
     * True until a stroke is drawn, and again after clearCanvas.
     */
    public boolean isEmpty() {
        return empty;
    }

    public void clearCanvas() {
        path.reset();
        empty = true;
        invalidate();
    }
}
