/*
 * Model for the feedback-success screen, inheriting everything from its contract's Model.
 */
package net.elrotia.shop.part.search.model;

import net.elrotia.shop.part.search.contract.FeedbackSuccedContract;

public class FeedbackSucceedModel extends FeedbackSuccedContract.Model {
}
