/*
 * Groups a user, that user's sign-up record and a game entry into one object; each part is null
 * until its setter is called.
 */
package com.drasalin.game.bean;

public class PrizeBean {
    private UserBean loginUser;
    private SignUpBean signUp;
    /**
     * Holds a whole GameFourBean object rather than a name string.
     */
    private GameFourBean gameName;//游戏名

    public UserBean getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(UserBean loginUser) {
        this.loginUser = loginUser;
    }

    public SignUpBean getSignUp() {
        return signUp;
    }

    public void setSignUp(SignUpBean signUp) {
        this.signUp = signUp;
    }

    public GameFourBean getGameName() {
        return gameName;
    }

    public void setGameName(GameFourBean gameName) {
        this.gameName = gameName;
    }
}
