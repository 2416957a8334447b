/*
 * Holds the app's fixed user-facing HTML texts as string constants: a usage guide, two agreement
 * texts, and two headings, one for the guide and one naming the membership-card agreement. Nothing
 * is computed. Each constant is joined from literals only, so Java folds it into one compile-time
 * constant and inlines it into every class that reads it. A change here therefore takes effect
 * only once those classes are recompiled too. No member refers to another, so no call order
 * applies.
 */
package com.dordadex.xiaosenchongdian.app;

/**
 * Holds static constants only. It declares no constructor, so Java supplies a public no-argument
 * one, yet an instance carries no state and every member is read through the class name. The class
 * file's constant pool caps each string constant at 65535 bytes of modified UTF-8, and each
 * Chinese character costs three bytes. The longest constant here stays well under that cap. A text
 * grown to about 21,000 Chinese characters (21,000 × 3 = 63,000 bytes) plus its markup would stop
 * compiling.
 */
public class ConstStr {

    /**
     * Usage guide in five sections: registration and top-up, finding a charger, starting a charge,
     * the charging modes, and emergencies. Each section is a bold black heading paragraph followed
     * by body text. Body text opens with seven &nbsp entities and a space to imitate a first-line
     * indent, and <br> plus the same run starts a further indented line within a section. The
     * three modes (by duration, by amount, free) are described both under starting a charge and in
     * the mode section, so a wording change belongs in both. The 5 yuan minimum balance for new
     * users is text only; nothing in this class checks it.
     */
    public static final String USING_HELP = "<p><strong><font color=#000000>" +
            "注册和充值</font></strong></p>" +
            "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp " +
            "打开小森充电APP，点击“现在注册”根据提示进行账号注册，注册登录成功后，" +
            "点击“我的”进行充值，新注册的用户余额大于5元方可启动充电。" +
            "<p><strong><font color=#0000000>" +
            "查找充电设备</font></p></strong>" +
            "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp " +
            "点击“地图”，附近所有的充电站位置都将标注出来，点击充电站图标会显示充电站基础信息，" +
            "点击“详情”可以看到该站的详情和终端信息，根据自己的需要选择指定充电站，可以进行导航，" +
            "准确到达充电站，选择空闲充电设备进行充电。" +
            "<p><strong><font color=#000000>" +
            "如何启动充电</font></p></strong>" +
            "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp " +
            "点击“充电”，扫描充电桩上的二维码，进入充电设置页面，可以设置时长充电、" +
            "设置金额充电和自由充电三种模式进行充电。<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp " +
            "通过站，直接选择终端，进入充电设置页面，可以设置时长充电、设置金额充电和自由充电三种模式进行充电。" +
            "<p><strong><font color=#000000>" +
            "充电模式说明</font></strong></p>" +
            "&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp " +
            "自由充电模式：不设置充电时长和不设置充电金额启动充电，自由充电。" +
            "<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp " +
            "设置时长充电模式：通过设置充电时长，进行定时充电。" +
            "<br>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp " +
            "设置金额进行充电：通过设置充电金额，进行定额充电。" +
            "<p><strong><font color=#0000000>" +
            "紧急处理说明</font></strong></p>&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp " +
            " 在使用充电桩进行充电过程中，发生问题或者故障，请按急停按钮或者联系客服指导操作。";

    /**
     * Title for the usage guide. Unlike the section headings inside USING_HELP, it adds <big>
     * inside <strong>, so it renders a step larger than those headings. It is a separate constant,
     * and neither string includes the other, so the guide text starts directly at its first
     * section heading.
     */
    public static final String USING_HELP_TITLE = "<p><strong><big><font color=#000000>" +
            "小森充电APP使用帮助</font></big></strong></p>";


    /**
     * Heading for the membership-card agreement, built with the same <p><strong><big><font>
     * wrapper as USING_HELP_TITLE so the two titles look alike. ICBC_JFT_WALLET_PROTOCOL already
     * opens with its own centered paragraph carrying the same words, so showing this title above
     * that body repeats the heading. If the agreement is renamed, change both together.
     */
    public static final String FT_WALLET_PROTOCOL_TITLE = "<p><strong><big><font color=#000000>" +
            "会员卡协议</font></big></strong></p>";

    /**
     * Recharge agreement as word-processor HTML in one Section1 div with no style element, so
     * classes like MsoNormal match no rules and only inline styles take effect. The visible
     * numbers "1.", "1.1" and so on sit in spans inside <![if !supportLists]> blocks, but section
     * 4 and the items under 2.3 are typed as plain text, so renumbering is manual. Hanging indents
     * align the numbers: level 1 uses an 18pt margin with a -18pt indent, putting its number at
     * 0pt. Level 2 uses 36.75pt with -18.75pt, putting its number at 18pt, under level-1 text.
     * Follow-on text reaches 36.75pt directly, or as 33.75pt plus a 3pt indent.
     */
    public static final String ICBC_RECHARGE_PROTOCAL = "<div class=Section1 style='layout-grid:15.6pt'>\n" +
            "<p class=MsoNormal><span style='font-family:宋体;mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>尊敬的用户，为保障您的合法权益，请您在参加充值赠送活动或充值抵扣活动前仔细阅读本规则，以免造成误解。当您点击“立即充值”按钮后，即视为您已阅读、理解本协议，并同意按本协议的规定参与充值。</span></p>\n" +
            "<p class=MsoNormal><span lang=EN-US><o:p>&nbsp;</o:p></span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:18.0pt;text-indent:-18.0pt;\n" +
            "mso-char-indent-count:0;mso-list:l0 level1 lfo1'><![if !supportLists]><span\n" +
            "lang=EN-US style='mso-fareast-font-family:Calibri;mso-fareast-theme-font:minor-latin;\n" +
            "mso-bidi-font-family:Calibri;mso-bidi-theme-font:minor-latin'><span\n" +
            "style='mso-list:Ignore'>1.<span style='font:7.0pt \"Times New Roman\"'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "</span></span></span><![endif]><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>充值说明</span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:36.75pt;text-indent:-18.75pt;\n" +
            "mso-char-indent-count:0;mso-list:l0 level2 lfo1'><![if !supportLists]><span\n" +
            "lang=EN-US style='mso-fareast-font-family:Calibri;mso-fareast-theme-font:minor-latin;\n" +
            "mso-bidi-font-family:Calibri;mso-bidi-theme-font:minor-latin'><span\n" +
            "style='mso-list:Ignore'>1.1<span style='font:7.0pt \"Times New Roman\"'>&nbsp;&nbsp;&nbsp;\n" +
            "</span></span></span><![endif]><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>当充电费用未及时支付时，小森充电有权从您的账户余额中扣除此笔费用。</span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:36.75pt;text-indent:-18.75pt;\n" +
            "mso-char-indent-count:0;mso-list:l0 level2 lfo1'><![if !supportLists]><span\n" +
            "lang=EN-US style='mso-fareast-font-family:Calibri;mso-fareast-theme-font:minor-latin;\n" +
            "mso-bidi-font-family:Calibri;mso-bidi-theme-font:minor-latin'><span\n" +
            "style='mso-list:Ignore'>1.2<span style='font:7.0pt \"Times New Roman\"'>&nbsp;&nbsp;&nbsp;\n" +
            "</span></span></span><![endif]><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>账户余额不能办理退款，赠送部分的优惠券均不能转移、转赠。账户余额请您根据自己的消费情况充值，平台对充值次数不设限制。</span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:18.0pt;text-indent:-18.0pt;\n" +
            "mso-char-indent-count:0;mso-list:l0 level1 lfo1'><![if !supportLists]><span\n" +
            "lang=EN-US style='mso-fareast-font-family:Calibri;mso-fareast-theme-font:minor-latin;\n" +
            "mso-bidi-font-family:Calibri;mso-bidi-theme-font:minor-latin'><span\n" +
            "style='mso-list:Ignore'>2.<span style='font:7.0pt \"Times New Roman\"'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "</span></span></span><![endif]><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>余额说明</span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:36.75pt;text-indent:-18.75pt;\n" +
            "mso-char-indent-count:0;mso-list:l0 level2 lfo1'><![if !supportLists]><span\n" +
            "lang=EN-US style='mso-fareast-font-family:Calibri;mso-fareast-theme-font:minor-latin;\n" +
            "mso-bidi-font-family:Calibri;mso-bidi-theme-font:minor-latin'><span\n" +
            "style='mso-list:Ignore'>2.1<span style='font:7.0pt \"Times New Roman\"'>&nbsp;&nbsp;&nbsp;\n" +
            "</span></span></span><![endif]><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>余额构成</span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:36.75pt;text-indent:0cm;\n" +
            "mso-char-indent-count:0'><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>余额是指您实际支付的充值本金加上运营活动赠送金额构成的账户余额</span><span\n" +
            "lang=EN-US>(</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>人民币</span><span\n" +
            "lang=EN-US>)</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>。</span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:36.75pt;text-indent:-18.75pt;\n" +
            "mso-char-indent-count:0;mso-list:l0 level2 lfo1'><![if !supportLists]><span\n" +
            "lang=EN-US style='mso-fareast-font-family:Calibri;mso-fareast-theme-font:minor-latin;\n" +
            "mso-bidi-font-family:Calibri;mso-bidi-theme-font:minor-latin'><span\n" +
            "style='mso-list:Ignore'>2.2<span style='font:7.0pt \"Times New Roman\"'>&nbsp;&nbsp;&nbsp;\n" +
            "</span></span></span><![endif]><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>充值余额有效期</span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:33.75pt;text-indent:3.0pt;\n" +
            "mso-char-indent-count:0'><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>充值后，账户余额使用不设有效期，不能转移、转赠。</span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:36.75pt;text-indent:-18.75pt;\n" +
            "mso-char-indent-count:0;mso-list:l0 level2 lfo1'><![if !supportLists]><span\n" +
            "lang=EN-US style='mso-fareast-font-family:Calibri;mso-fareast-theme-font:minor-latin;\n" +
            "mso-bidi-font-family:Calibri;mso-bidi-theme-font:minor-latin'><span\n" +
            "style='mso-list:Ignore'>2.3<span style='font:7.0pt \"Times New Roman\"'>&nbsp;&nbsp;&nbsp;\n" +
            "</span></span></span><![endif]><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>余额使用规则</span></p>\n" +
            "<p class=MsoNormal style='margin-left:31.5pt;mso-para-margin-left:3.0gd'><span\n" +
            "lang=EN-US>1</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>）充值余额仅用于支付在使用小森充电</span><span\n" +
            "lang=EN-US>APP</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>过程中产生的充电费用。</span></p>\n" +
            "<p class=MsoNormal style='margin-left:31.5pt;mso-para-margin-left:3.0gd'><span\n" +
            "lang=EN-US>2</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>）充值赠送金额将在以下情形将会失效：</span><a\n" +
            "name=\"_GoBack\"></a></p>\n" +
            "<p class=MsoNormal style='margin-left:31.5pt;mso-para-margin-left:3.0gd'><span\n" +
            "lang=EN-US>a.</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>您主动注销用户账号；</span></p>\n" +
            "<p class=MsoNormal style='margin-left:31.5pt;mso-para-margin-left:3.0gd'><span\n" +
            "lang=EN-US>b.</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>您未使用真实充值部分的费用；</span></p>\n" +
            "<p class=MsoNormal style='margin-left:31.5pt;mso-para-margin-left:3.0gd'><span\n" +
            "lang=EN-US>c.</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>因涉嫌作弊导致您的用户账号被冻结或关闭；</span></p>\n" +
            "<p class=MsoNormal style='margin-left:31.5pt;mso-para-margin-left:3.0gd'><span\n" +
            "lang=EN-US>d.</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>其他根据用户协议、相关说明或规则导致我们无法向您提供服务或停用服务的情形。</span></p>\n" +
            "<p class=MsoListParagraph style='margin-left:18.0pt;text-indent:-18.0pt;\n" +
            "mso-char-indent-count:0;mso-list:l0 level1 lfo1'><![if !supportLists]><span\n" +
            "lang=EN-US style='mso-fareast-font-family:Calibri;mso-fareast-theme-font:minor-latin;\n" +
            "mso-bidi-font-family:Calibri;mso-bidi-theme-font:minor-latin'><span\n" +
            "style='mso-list:Ignore'>3.<span style='font:7.0pt \"Times New Roman\"'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n" +
            "</span></span></span><![endif]><span style='font-family:宋体;mso-ascii-font-family:\n" +
            "Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>正当性保证</span></p>\n" +
            "<p class=MsoNormal style='text-indent:21.0pt;mso-char-indent-count:2.0'><span\n" +
            "style='font-family:宋体;mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;\n" +
            "mso-fareast-font-family:宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:\n" +
            "Calibri;mso-hansi-theme-font:minor-latin'>我们包含充值赠送在内的所有优惠推广活动仅面向正当、合法使用小森充电</span><span\n" +
            "lang=EN-US>APP</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>的用户。一旦您存在利用我们的规则漏洞进行任何形式的作弊行为（包括但不限于通过我们的活动获得不正当的经济利益），我们有权取消与作弊行为相关账户的赠送金额，追回您作弊所得的不正当经济利益、关闭作弊账户或与您相关的所有账户，并保留取消您后续使用我们服务的权利，及依据严重程度追究您的法律责任。</span></p>\n" +
            "<p class=MsoNormal><span lang=EN-US><o:p>&nbsp;</o:p></span></p>\n" +
            "<p class=MsoNormal><span lang=EN-US>4 </span><span style='font-family:宋体;\n" +
            "mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;mso-fareast-font-family:\n" +
            "宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:Calibri;\n" +
            "mso-hansi-theme-font:minor-latin'>特别说明</span></p>\n" +
            "<p class=MsoNormal style='text-indent:21.0pt;mso-char-indent-count:2.0'><span\n" +
            "style='font-family:宋体;mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;\n" +
            "mso-fareast-font-family:宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:\n" +
            "Calibri;mso-hansi-theme-font:minor-latin'>您完全理解并同意，小森充电</span><span lang=EN-US>APP</span><span\n" +
            "style='font-family:宋体;mso-ascii-font-family:Calibri;mso-ascii-theme-font:minor-latin;\n" +
            "mso-fareast-font-family:宋体;mso-fareast-theme-font:minor-fareast;mso-hansi-font-family:\n" +
            "Calibri;mso-hansi-theme-font:minor-latin'>有权随时修改本协议内容，届时将通过小森充电</span><span\n" +
            "lang=EN-US>APP</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>官网或“小森充电”</span><span\n" +
            "lang=EN-US>APP</span><span style='font-family:宋体;mso-ascii-font-family:Calibri;\n" +
            "mso-ascii-theme-font:minor-latin;mso-fareast-font-family:宋体;mso-fareast-theme-font:\n" +
            "minor-fareast;mso-hansi-font-family:Calibri;mso-hansi-theme-font:minor-latin'>公布修改后的协议，该公布将被视为小森充电已通知用户；同时，小森充电也有权通过其他适当方式通知用户。如您选择继续充值即表示您同意并接受修改后的协议并受其约束；如您不同意我们对本协议的修改，请立即放弃充值或停止使用本服务。</span></p>\n" +
            "<p class=MsoNormal><span lang=EN-US><o:p>&nbsp;</o:p></span></p>\n" +
            "\n" +
            "</div>\n";

    /**
     * Membership-card agreement in the same export style, wrapped in a Section1 div and opened by
     * a centered heading. Most paragraphs repeat one inline style: 6pt top, 3.75pt left, and
     * margin-bottom set twice, where the later .0001pt wins over 0cm. Body text is 9pt in #3E3E3E,
     * while key clauses are bold, underlined and black. The text itself tells readers that bold
     * underline marks the important terms, so any new clause of that kind needs the same <b><u>
     * and colour. Chinese runs name 宋体 and Latin runs name Tahoma with a sans-serif fallback, set
     * span by span.
     */
    public static final String ICBC_JFT_WALLET_PROTOCOL = "<div class=Section1 style='layout-grid:15.6pt'>\n" +
            "\n" +
            "<p class=MsoNormal align=center style='text-align:center'>会员卡协议</p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><b><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:black;mso-font-kerning:0pt'>【审慎阅读】</span></b><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>您在申请注册流程中点击同意前，应当认真阅读以下协议。</span><b><u><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>请您务必审慎阅读、充分理解协议中相关条款内容，其中包括：</span></u></b><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
            "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
            "mso-font-kerning:0pt'>1</span><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>、</span><b><u><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>与您约定免除或限制责任的条款；</span></u></b><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
            "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
            "mso-font-kerning:0pt'>2</span><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>、</span><b><u><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>与您约定法律适用和管辖的条款；</span></u></b><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
            "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
            "mso-font-kerning:0pt'>3</span><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>、</span><b><u><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>其他以粗体下划线标识的重要条款。</span></u></b><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>如您对协议有任何疑问，可向平台客服咨询。</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><b><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:black;mso-font-kerning:0pt'>【特别提示】</span></b><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>当您按照会员卡注册页面提示填写信息、阅读并同意协议且完成全部注册程序后，即表示您已充分阅读、理解并接受协议的全部内容。</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><b><u><span style='font-size:9.0pt;font-family:\n" +
            "宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:black;mso-font-kerning:0pt'>阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，您应立即停止注册程序。</span></u></b><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal><span lang=EN-US><o:p>&nbsp;</o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>定义：小森充电会员卡是基于小<a name=\"_GoBack\"></a>森充电</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
            "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
            "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>，为小森充电</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
            "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
            "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>用户在线开立、提供支付充电费用的虚拟卡</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span class=GramE><span style='font-size:9.0pt;\n" +
            "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
            "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>本服务</span></span><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>条款系由小森充电用户与示例能源集团就会员卡服务所订立的相关权利义务规范。为了保障您的权益，请您在申请会员卡前，仔细阅读以下服务条款。当您开通会员卡时，即表示您已阅读、了解并同意接受<span\n" +
            "class=GramE>本服务</span>条款所有内容。<span class=GramE>本服务</span>条款对您及示例能源集团均具有法律效力。</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal><b><u><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:black;mso-font-kerning:0pt'>小森充电会员卡不记名、不可转让，会员卡内余额仅可用于支付小森充电</span></u></b><b><u><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:black;mso-font-kerning:0pt'>APP</span></u></b><b><u><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>生成的充电费用订单</span></u></b>。</p>\n" +
            "\n" +
            "<p class=MsoNormal><b><u><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:black;mso-font-kerning:0pt'>若因手机号变动或者相关资料更新不及时而造成的损失，示例能源集团概不负责</span></u></b>。</p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>您可授权示例能源集团向第三方透露其个人资料，否则示例能源集团不能公开您的所有个人资料。以下情况除外：</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
            "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
            "mso-font-kerning:0pt'><span style='mso-spacerun:yes'>&nbsp;</span>(1)</span><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>用户要求示例能源集团或授权某人透露这些信息。</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span lang=EN-US style='font-size:9.0pt;\n" +
            "font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:宋体;color:#3E3E3E;\n" +
            "mso-font-kerning:0pt'><span style='mso-spacerun:yes'>&nbsp;</span>(2)</span><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>相应的法律、法规要求及程序服务需要示例能源集团提供会员卡的个人资料。</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal align=left style='margin-top:6.0pt;margin-right:0cm;\n" +
            "margin-bottom:0cm;margin-left:3.75pt;margin-bottom:.0001pt;text-align:left;\n" +
            "mso-pagination:widow-orphan'><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>您在享用小森充电</span><span lang=EN-US\n" +
            "style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
            "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
            "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>各项服务的同时，即同意接受小森充电</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
            "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
            "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>提供的各类信息服务。</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal><b><u><span style='font-size:9.0pt;font-family:宋体;\n" +
            "mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:\n" +
            "Tahoma;color:black;mso-font-kerning:0pt'>示例能源集团对由于移动通信网络的故障、技术缺陷、覆盖范围限制、不可抗力、计算机病毒、黑客攻击、用户所在位置、用户关机或其他非示例能源集团技术能力范围内的事因等造成的会员信息的内容丢失、出现乱码、错误接收、无法接收、迟延接收不承担责任</span></u></b>。</p>\n" +
            "\n" +
            "<p class=MsoNormal><span style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:\n" +
            "Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;\n" +
            "mso-font-kerning:0pt'>会员卡管理如发生变动，示例能源集团将会通过</span><b><u><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>网站公告、</span></u></b><b><u><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:black;mso-font-kerning:0pt'>APP</span></u></b><b><u><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:black;mso-font-kerning:0pt'>站内信通知</span></u></b><span\n" +
            "style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:\n" +
            "Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>等形式公示修改内容。如果不同意示例能源集团对<span\n" +
            "class=GramE>本服务</span>条款所做的修改，您有权注销小森充电</span><span lang=EN-US\n" +
            "style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'>APP</span><span style='font-size:9.0pt;\n" +
            "font-family:宋体;mso-ascii-font-family:Tahoma;mso-hansi-font-family:Tahoma;\n" +
            "mso-bidi-font-family:Tahoma;color:#3E3E3E;mso-font-kerning:0pt'>用户，否则视为接受本条款的变动。</span><span\n" +
            "lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal><span style='font-size:9.0pt;font-family:宋体;mso-ascii-font-family:\n" +
            "Tahoma;mso-hansi-font-family:Tahoma;mso-bidi-font-family:Tahoma;color:#3E3E3E;\n" +
            "mso-font-kerning:0pt'>示例能源集团保留对会员卡服务条款的修改权及解释权。</span><span lang=EN-US\n" +
            "style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";mso-fareast-font-family:\n" +
            "宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p></o:p></span></p>\n" +
            "\n" +
            "<p class=MsoNormal><span lang=EN-US style='font-size:9.0pt;font-family:\"Tahoma\",\"sans-serif\";\n" +
            "mso-fareast-font-family:宋体;color:#3E3E3E;mso-font-kerning:0pt'><o:p>&nbsp;</o:p></span></p>\n" +
            "\n" +
            "</div>";
}
