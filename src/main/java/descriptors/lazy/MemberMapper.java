/*
 * Casts its input to MemberElement and maps it through MemberOwner.mapMember with the stored
 * owner. Any other input type throws ClassCastException.
 */
package descriptors.lazy;

import app.callback.OneArgFunction;
import app.reflect.checks.MemberElement;

class MemberMapper implements OneArgFunction {
    private final MemberOwner owner;

    public MemberMapper(MemberOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object input) {
        return MemberOwner.mapMember(owner, (MemberElement) input);
    }
}
