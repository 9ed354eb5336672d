package com.wellevia.tom.thelorrycourier.mvp.model.costdetail.remarks;

/**
 * One entry of "available_remarks". No code reads its members: the screens take the remarks as
 * raw JsonObjects and read their "id", "name", "type" and "status" keys by name.
 */
public class AvailableRemarkModelItem {
}
