package net.elrotia.shop.bean;

/**
 * The delivery rating of an older order review, held by UploadEvaluation; the review is now sent
 * as UploadReviewBean entries.
 */
public class UploadDeliveryEvaluation {
}
