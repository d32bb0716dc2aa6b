package unnamed;

/**
 * Stand-in for the game's chat formatting codes (Minecraft 1.8.9), in the game's order: the
 * colours 0-9 and a-f, then the formats k-o and the reset r. Each prints as § and its code.
 */
public enum a {
    a('0'), b('1'), c('2'), d('3'), e('4'), f('5'), g('6'), h('7'), i('8'), j('9'),
    k('a'), l('b'), m('c'), n('d'), o('e'), p('f'),
    q('k'), r('l'), s('m'), t('n'), u('o'), v('r');

    private final String code;

    a(char code) {
        this.code = "§" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
