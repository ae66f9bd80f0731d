/*
 * Binds the views of a CompleteUserInfoLastAct by resource id onto its fields and routes clicks on
 * the four photo slots, the photo hint and the next button to the activity's single onClick
 * method. bind must run first: it fills the fields, installs the listeners and returns an
 * InnerUnbinder that remembers each view that got a listener. Calling unbind on that object later
 * detaches those listeners and nulls the fields, and it may be called only once.
 */
package com.jaltevik.ui.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaltevik.R;

public class CompleteUserInfoLastAct$$ViewBinder<T extends CompleteUserInfoLastAct> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created before any lookup so each view that gets a listener can be
		// stored on it during binding.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails when the layout has no view with this id, and the quoted text
		// names the field in that error.
		view = finder.findRequiredView(source, R.id.title_left, "field 'titleLeft'");
		target.titleLeft = finder.castView(view, R.id.title_left, "field 'titleLeft'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.photo_hint, "field 'photoHint' and method 'onClick'");
		target.photoHint = finder.castView(view, R.id.photo_hint, "field 'photoHint'");
		// The view is kept on the unbinder because unbind must remove the listener from this same
		// view after the target field has been cleared.
		unbinder.photoHintView = view;
		// ButterKnife's debouncing listener drops a click that arrives before the previous one has
		// been dispatched, so a rapid double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.title_right_toolbar, "field 'titleRightToolbar'");
		target.titleRightToolbar = finder.castView(view, R.id.title_right_toolbar, "field 'titleRightToolbar'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.img_add_one, "field 'mImgAddOne' and method 'onClick'");
		target.mImgAddOne = finder.castView(view, R.id.img_add_one, "field 'mImgAddOne'");
		unbinder.imgAddOneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_add_two, "field 'mImgAddTwo' and method 'onClick'");
		target.mImgAddTwo = finder.castView(view, R.id.img_add_two, "field 'mImgAddTwo'");
		unbinder.imgAddTwoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_add_three, "field 'mImgAddThree' and method 'onClick'");
		target.mImgAddThree = finder.castView(view, R.id.img_add_three, "field 'mImgAddThree'");
		unbinder.imgAddThreeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_add_four, "field 'mImgAddFour' and method 'onClick'");
		target.mImgAddFour = finder.castView(view, R.id.img_add_four, "field 'mImgAddFour'");
		unbinder.imgAddFourView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_card, "field 'mEditCard'");
		target.mEditCard = finder.castView(view, R.id.edit_card, "field 'mEditCard'");
		// The next button has no field on the activity, so the unbinder's copy is the only
		// reference kept to it.
		view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
		unbinder.btnNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		return unbinder;
	}

	/**
	 * Protected so a subclass of this binder can supply its own InnerUnbinder subclass.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	protected static class InnerUnbinder<T extends CompleteUserInfoLastAct> implements Unbinder {
		private T target;
		View photoHintView;
		View imgAddOneView;
		View imgAddTwoView;
		View imgAddThreeView;
		View imgAddFourView;
		View btnNextView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A second call finds target already null and throws, so bindings are cleared once.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			// Nulling target after clearing makes this unbinder one-shot.
			target = null;
		}

		/**
		 * Clears every field set in bind and removes each listener through the stored view,
		 * including the next button, which has no target field to clear.
		 */
		protected void unbind(T target) {
			target.titleLeft = null;
			target.title = null;
			photoHintView.setOnClickListener(null);
			target.photoHint = null;
			target.titleRightToolbar = null;
			target.toolbar = null;
			imgAddOneView.setOnClickListener(null);
			target.mImgAddOne = null;
			imgAddTwoView.setOnClickListener(null);
			target.mImgAddTwo = null;
			imgAddThreeView.setOnClickListener(null);
			target.mImgAddThree = null;
			imgAddFourView.setOnClickListener(null);
			target.mImgAddFour = null;
			target.mEditCard = null;
			btnNextView.setOnClickListener(null);
		}
	}
}
