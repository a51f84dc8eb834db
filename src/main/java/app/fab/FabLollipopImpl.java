package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

/**
 * Pre-draw rotation updates are ignored here, because t() does nothing in this class.
 */
public class FabLollipopImpl extends FloatingActionButtonImpl {


    public FabLollipopImpl(FloatingActionButton fab, p7.b_2 shadowViewDelegate) {
        super(fab, shadowViewDelegate);
    }

    @Override
    public float e() {
        return this.r.getElevation();
    }

    @Override
    public void f(Rect rect) {
        // Three cases: the flag on the delegate's owner uses the base padding, otherwise s()
        // decides between zero padding and a negative inset.
        if (((FloatingActionButton.ShadowDelegateImpl) s).this$0.B) {
            super.f(rect);
        } else if (!s()) {
            // The inset is negative half the size on every side, for example size 56 gives -28.
            int sizeDimension = (0 - this.r.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
        u();
        throw null;
    }

    @Override
    public void k(int[] iArr) {
        // Only API 21 sets elevation and translation Z by hand here; other levels get the animator
        // built in l().
        if (Build.VERSION.SDK_INT == 21) {
            if (this.r.isEnabled()) {
                this.r.setElevation(this.d);
                // Pressed wins over focused or hovered, and a disabled button gets zero for both.
                if (this.r.isPressed()) {
                    this.r.setTranslationZ(this.f);
                } else if (this.r.isFocused() || this.r.isHovered()) {
                    this.r.setTranslationZ(this.e);
                } else {
                    this.r.setTranslationZ(0.0f);
                }
            } else {
                this.r.setElevation(0.0f);
                this.r.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public void l(float f, float f4, float f5) {
        int i = Build.VERSION.SDK_INT;
        if (i == 21) {
            // On API 21 this only refreshes the drawable state, so k() reapplies the values.
            this.r.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // StateListAnimator uses the first state set that matches, so this order sets
            // priority; E comes last with zero elevation and zero translation Z.
            stateListAnimator.addState(FloatingActionButtonImpl.z, createElevationAnimator(f, f5));
            stateListAnimator.addState(FloatingActionButtonImpl.A, createElevationAnimator(f, f4));
            stateListAnimator.addState(FloatingActionButtonImpl.B, createElevationAnimator(f, f4));
            stateListAnimator.addState(FloatingActionButtonImpl.C, createElevationAnimator(f, f4));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            arrayList.add(ObjectAnimator.ofFloat(this.r, "elevation", new float[]{f}).setDuration(0));
            // API 22 to 24 get one more 100 ms step that holds translation Z at its current value
            // before it drops to 0.
            if (i >= 22 && i <= 24) {
                ImageButton imageButton = this.r;
                arrayList.add(ObjectAnimator.ofFloat(imageButton, View.TRANSLATION_Z, new float[]{imageButton.getTranslationZ()}).setDuration(100));
            }
            arrayList.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FloatingActionButtonImpl.y);
            stateListAnimator.addState(FloatingActionButtonImpl.D, animatorSet);
            stateListAnimator.addState(FloatingActionButtonImpl.E, createElevationAnimator(0.0f, 0.0f));
            this.r.setStateListAnimator(stateListAnimator);
        }
        if (q()) {
            u();
            throw null;
        }
    }

    @Override
    public boolean q() {
        return ((FloatingActionButton.ShadowDelegateImpl) s).this$0.B || !s();
    }

    @Override
    public void t() {
    }

    @Override
    public void p(ColorStateList colorStateList) {
    }

    /**
     * Elevation jumps at once (duration 0) while translation Z animates over 100 ms, both
     * together.
     */
    public final Animator createElevationAnimator(float f, float f4) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(r, "elevation", new float[]{f}).setDuration(0))
                .with(ObjectAnimator.ofFloat(r, View.TRANSLATION_Z, new float[]{f4}).setDuration(100));
        animatorSet.setInterpolator(FloatingActionButtonImpl.y);
        return animatorSet;
    }
}
