package net.elrotia.shop.bean;

/**
 * A store's service (or dispatch) rating in an older order review; UploadEvaluation and
 * UploadStoreEvaluation hold them, and the review is now sent as UploadReviewBean entries.
 */
public class UploadServiceEvaluation {
}
