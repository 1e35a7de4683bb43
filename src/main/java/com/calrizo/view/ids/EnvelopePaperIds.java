/*
 * Layout and view ids for the envelope-paper interstitial template: container, title, mini image,
 * description and cover image. All of its ids carry a prefix used only by this style.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface EnvelopePaperIds {

    public int layoutEnvelopePaper = R.layout.calrizo_interstitial_template_style_envelope_paper;
    public int container = R.id.calrizo_interstitial_envelope_paper_fl_container;
    public int titleText = R.id.calrizo_interstitial_envelope_paper_tv_title;
    public int miniImage = R.id.calrizo_interstitial_envelope_paper_iv_mini_image;
    public int descText = R.id.calrizo_interstitial_envelope_paper_tv_desc;
    public int coverImage = R.id.calrizo_interstitial_envelope_paper_iv_cover;
}
