/*
 * Maps a numeric backend result code, together with the kind of action that was sent, to one of
 * four outcomes that decide what the payment task does next.
 */
package com.op.android.net;

import android.util.Log;

import com.op.android.card.OPPayType;

/**
 * Status of a payment or card add action, derived from the backend result code.
 */
public enum OPActionStatus {

    OK, WEB_3D, FAILD, WEB_AUTH;

    /**
     * Code 0 succeeds only for a NewAlias request and fails for any other action. Codes 5, 9 and
     * 51 succeed, 46 asks for a 3-D page and 989 asks for web authorization. Any unlisted code is
     * logged and fails.
     */
    public static OPActionStatus fromErrorCode(int errorCode, OPPayType action) {
        OPActionStatus ret = OPActionStatus.FAILD;
        switch (errorCode) {
            case 0:
                ret = action == OPPayType.NewAlias ? OPActionStatus.OK : OPActionStatus.FAILD;
                break;
            case 1:
            case 2:
                ret = OPActionStatus.FAILD;
                break;
            case 5:
            case 9:
            case 51:
                ret = OPActionStatus.OK;
                break;
            case 46:
                ret = OPActionStatus.WEB_3D;
                break;
            case 52:
            case 92:
                ret = OPActionStatus.FAILD;
                break;
            case 989:
                ret = OPActionStatus.WEB_AUTH;
                break;
            default:
                Log.e(OPErrorAction.class.getName(), "getErrorAction Unknown errorCode:" + errorCode);
                ret = OPActionStatus.FAILD;
        }
        return ret;

    }
}
