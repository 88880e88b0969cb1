/*
 * Holds the fixed Portuguese text of a 63-day, 9-week devotional program as read-only values in
 * one singleton object. The values are the title strings, the two-part opening prayer,
 * introduction paragraphs, instructions, conclusion, per-week introductions and one Day entry per
 * day. All of it is built once when the object is first used, and the object exposes only
 * read-only List and Map types. The one piece of lookup logic is day(), which turns a 1-based day
 * number into an index into DAYS. That lookup relies on TOTAL_DAYS matching the number of entries
 * and on DAYS being in day order.
 */
package com.alvenor.programaespiritual

/**
 * Dados do Programa Espiritual em português (Brasil).
 */
object ProgramData {
    /**
     * Both are const vals, so Kotlin inlines them at each use site as compile-time String
     * constants; code that uses them must be recompiled to see a change.
     */
    const val TITLE = "Programa Espiritual"
    const val SUBTITLE = "Segundo o Evangelho de Jesus Cristo"
    /**
     * This is a literal, not a derived value. It must equal TOTAL_WEEKS * 7 (9 * 7 = 63) and the
     * number of entries added to DAYS, because day() clamps to TOTAL_DAYS - 1. If it were larger
     * than DAYS.size, a call such as day(TOTAL_DAYS) would index past the end and throw
     * IndexOutOfBoundsException.
     */
    const val TOTAL_DAYS = 63
    /**
     * This value is independent of TOTAL_DAYS. The 7-day week is also implied by the seven
     * WEEKDAYS names and the Semana groupings in DAYS, so a change here has to be mirrored there
     * by hand.
     */
    const val TOTAL_WEEKS = 9

    /**
     * Index 0 is Sunday. If the plan starts on a Sunday, as INSTRUCOES demands, day n falls on
     * index (n - 1) % 7. For example, day 9 gives 8 % 7 = 1, which is Segunda-feira.
     */
    val WEEKDAYS = listOf(
        "Domingo", "Segunda-feira", "Terça-feira", "Quarta-feira",
        "Quinta-feira", "Sexta-feira", "Sábado"
    )

    /**
     * The raw string gets a blank first and last line from the newlines after the opening quotes
     * and before the closing ones, and trimIndent removes both. The body already starts at column
     * 0, so no indentation is stripped from the text itself.
     */
    val ORACAO_INICIAL_1 = """
Senhor, no silêncio deste dia que amanhece, venho pedir-te a paz, a sabedoria, a força. Quero ver o mundo hoje com os olhos cheios de amor: ser paciente, compreensivo, manso e prudente. Ver teus filhos além das aparências, como Tu mesmo os vês, e assim ver somente o bem em cada um. Cerra os meus ouvidos à toda calúnia; guarda minha língua de toda maldade; que só de bênçãos se encha meu espírito; que todos que se achegarem a mim sintam Tua presença. Reveste-me de Tua beleza, Senhor, e que no decurso deste dia eu possa te revelar a todos.
""".trimIndent()

    /**
     * This is the second part of the opening prayer. The third APRESENTACAO paragraph tells the
     * reader to say it only after judging the wish to be just. It is built the same way as
     * ORACAO_INICIAL_1.
     */
    val ORACAO_INICIAL_2 = """
Senhor, Tu podes todas as coisas. Tu podes conceder-me a graça que tanto almejo. Cria, Senhor, as possibilidades para a realização do meu desejo, em nome de Jesus. Amém.
""".trimIndent()

    /**
     * The three paragraphs are listed in display order. The first two are ordinary strings. The
     * third is a raw string whose bullet lines and inner blank line survive trimIndent, so its
     * line breaks are part of the value. The numbers 63 and 9 in the first paragraph are typed
     * into the text, not taken from TOTAL_DAYS and TOTAL_WEEKS.
     */
    val APRESENTACAO = listOf(
        "Você conhecerá agora um poderoso Programa Espiritual. Recebeu este nome por conter 63 afirmativas que deverão ser feitas durante 9 semanas seguidas. Estas afirmativas podem transformar qualquer situação aflitiva em vitória. Peritos espirituais afirmam que, se você tiver fé e fizer estas afirmativas por 9 semanas ininterruptamente, alcançará a graça que tanto almeja.",
        "Não coloque em dúvida os conceitos aqui representados; há em nosso espírito todos os recursos de que necessitamos para a solução de nossos problemas. Nossas ideias acham-se presentes em nosso inconsciente e, quando ativadas pela força da oração, conduzem-nos ao êxito de qualquer projeto.",
        """
Para receber as graças que deseja, faça 3 coisas:
• Pergunte a si mesmo se o que deseja é justo. Se responder afirmativamente a esta questão, faça a 2ª parte da oração inicial.
• Imagine firmemente que seu desejo irá realizar-se, criando em sua memória a imagem do seu desejo realizado.
• Coloque tudo isso nas Mãos Poderosas do Senhor e siga Suas orientações.

Pratique a crença e sustente no pensamento o que idealizou. Faça isto e ficará surpreso pelos estranhos caminhos pelos quais se realizará seu ideal.
""".trimIndent()
    )

    /**
     * This is an ordinary single-line string, unlike the raw multi-paragraph values around it. Its
     * rule to always begin on a Sunday is what lines day 1 up with WEEKDAYS[0].
     */
    val INSTRUCOES =
        "Leia cada afirmativa de uma só vez, de modo a gravar o conteúdo em seu espírito. Comece sempre este Plano no Domingo. Repita a afirmativa várias vezes por dia, tantas quantas for possível. Procure memorizá-la e aproveite todos os momentos disponíveis para fazê-la: concentre-se, repita com fé e afirme que acredita em sua veracidade. E não leia a afirmativa do dia seguinte."

    /**
     * trimIndent keeps the inner blank lines of this raw string, so the value holds four
     * paragraphs separated by double newlines, with no leading or trailing blank line.
     */
    val CONCLUSAO = """
Você acaba de cumprir um poderoso Programa Espiritual. Recebeu Deus e, por intermédio Dele, as graças que pediu e muitas outras que não pediu.

Percebeu e constatou que as afirmativas aqui registradas são cheias de poder. Acredite agora que a força que criou o Universo – Deus – continua criando inúmeras coisas, dentre elas as possibilidades para que o seu pedido se realize.

Agora você sabe que as orações e afirmativas liberam as forças pelas quais se conseguem resultados. Não abandone estes hábitos agora.

Reconheça: você ainda tem muito que aprender e muito a receber.
""".trimIndent()

    /**
     * The map is keyed by 1-based week number and filled only for weeks 1 to 3, so WEEK_INTRO[4]
     * through WEEK_INTRO[9] return null. Because get on a Map returns a nullable String, callers
     * must handle that case. Each text matches the attribution of that week's entries: Jesus for
     * days 1-7, apostles for days 8-14, and no attribution from day 15 on.
     */
    val WEEK_INTRO = mapOf(
        1 to "As sete primeiras afirmativas foram feitas por Jesus. São as mais sábias e verdadeiras até hoje pronunciadas. Nunca duvide delas.",
        2 to "As sete afirmativas seguintes foram feitas pelos Apóstolos de Cristo: aqueles que conviveram com Ele e Dele receberam a Missão Espiritual. Não duvide de suas palavras: elas são profundamente verdadeiras.",
        3 to "As afirmativas seguintes foram feitas por teólogos, psicólogos e pessoas que passaram por profunda experiência espiritual. Acredite que elas possuem o poder de abrir seu espírito para Deus através da fé."
    )

    // ---------- 63 dias ----------
    val DAYS = buildList {
        // Semana 1 (dias 1-7)
        add(Day(1, "Se pedires, Deus te dará; se buscares, Deus te fará encontrar; se bateres, Deus te abrirá a porta, pois tudo o que pedes, recebeste de Deus; o que buscas, encontras em Deus; quando bates, Deus abre todas as portas.", "Jesus"))
        // buildList appends in call order and returns a read-only List. This means the position of
        // each add, not the number passed as Day's first argument, decides what day() returns. Day
        // n is read from index n - 1, which holds only while the entries stay sorted, with no gaps
        // or duplicates.
        add(Day(2, "Em verdade vos digo: se dois dentre vós sobre a Terra concordarem a respeito de qualquer coisa que desejarem pedir, isto será concedido por Meu Pai que está nos céus, porque onde estiverem dois ou três reunidos em Meu Nome, ali estou no meio deles.", "Jesus"))
        add(Day(3, "Por isso vos digo que tudo que pedirdes em oração, crede que recebereis, e assim será para convosco.", "Jesus"))
        add(Day(4, "Se tens fé, cumpre saberes que tudo lhe é possível.", "Jesus"))
        add(Day(5, "Não te disse Eu que, se creres, verás a glória de Deus?", "Jesus"))
        add(Day(6, "Tudo quanto pedirdes em Meu Nome, Eu o farei, a fim de que o Pai seja glorificado através do Filho. Por isso repito: se pedirdes alguma coisa em Meu Nome, Eu o farei.", "Jesus"))
        // The end-of-week note is passed here as a fourth positional argument, because the
        // attribution slot before it is filled with "Jesus". Entries from day 15 on leave that
        // slot empty and must name the note instead.
        add(Day(7, "Se vós estiverdes em Mim e Minhas Palavras estiverem em vós, pedireis o que quiserdes e vos será concedido.", "Jesus", "Fim da primeira semana: agradeça a Deus pelas palavras confortadoras e inspiradoras de Cristo. Releia-as, mais uma vez, antes que o dia termine."))
        // Semana 2 (dias 8-14)
        add(Day(8, "E esta é a confiança que temos Nele: se pedirmos alguma coisa, segundo Sua Vontade, Ele nos atenderá.", "São João"))
        // Week 2 attributions differ from entry to entry (São João, São Tiago, São Paulo), so they
        // cannot be derived from the week number and are repeated on each Day.
        add(Day(9, "Se, porém, algum dentre vós necessita de alguma coisa, peça a Deus, que a todos dá liberalmente e nada nos nega, e lhe será concedido. Peça, porém, com fé e não duvide que conseguirá.", "São Tiago"))
        add(Day(10, "Se Deus é conosco, quem poderá estar contra nós?", "São Paulo"))
        add(Day(11, "Posso vencer todas as coisas pelo poder de Cristo. Ele me dará forças.", "São Paulo"))
        add(Day(12, "Mas eu sei bem em Quem creio, e estou certo que Ele é poderoso para guardar o meu tesouro até o dia apropriado de me entregar.", "São Paulo"))
        add(Day(13, "Os olhos não viram, os ouvidos não ouviram, nem jamais penetrou no coração dos homens as bênçãos que Deus tem preparado àqueles que O amam.", "São Paulo"))
        // Week 2 closes without a note, while the last days of weeks 1 and 3 to 9 all carry one.
        // So a note does not by itself mark the end of a week; only the day number does.
        add(Day(14, "Porque tudo aquilo que é gerado por Deus vence o mundo. E esta é a vitória que vence o mundo: a nossa fé.", "São Paulo"))
        // Semana 3 (dias 15-21)
        add(Day(15, "Ao iniciarmos um empreendimento duvidoso, nossa fé é a única coisa que assegura o bom êxito dele."))
        // Like day 15 above it, this entry passes only the number and the text, relying on Day
        // accepting the call without an attribution. Every entry from day 15 through day 63 is
        // written this way.
        add(Day(16, "Todo problema pode ser solucionado de maneira acertada se fizermos orações afirmativas para ele. Elas ajudam a liberar forças que conseguem resultados."))
        add(Day(17, "É importante lembrar que você está tratando com a maior força existente no universo: Deus. Quando estiver em oração, lembre-se de que a força que criou o universo pode criar os caminhos para a realização de seus desejos."))
        add(Day(18, "O poder da oração é a manifestação da energia. Assim como existem técnicas científicas para a liberação da energia atômica, existem também processos científicos para a liberação da energia espiritual, através do mecanismo da oração."))
        add(Day(19, "A capacidade de possuir e utilizar a fé, e de conseguir a liberação da força espiritual que ela proporciona, é uma habilidade que deve ser estudada e praticada a fim de se chegar à perfeição."))
        add(Day(20, "As atitudes são mais importantes que os problemas. Qualquer problema que enfrentamos, por mais penoso que seja, mesmo que pareça irremediável, não é tão importante como nossas atitudes para com ele. Por outro lado, a oração e a fé podem modificar ou dominar inteiramente um problema."))
        // With the attribution omitted, the note has to be passed by name. A third positional
        // string would fill the attribution parameter instead, and the note would be treated as an
        // author. The "one third" in the note matches 21 of 63 days, since 21 / 63 = 1/3.
        add(Day(21, "Faça, mentalmente, uma lista dos valores positivos que você possui. Quando encaramos estes valores e pensamos firmemente neles, realçando-os ao máximo, nossas forças interiores começam a firmar-se e, com o auxílio de Deus, tiram-nos da derrota para conduzir-nos à vitória.", note = "Fim da 3ª Semana. Você já venceu um terço deste Programa. Por isto, releia as afirmativas passadas e renove o propósito de não interromper esta atitude de reavivamento espiritual."))
        // Semana 4 (dias 22-28)
        add(Day(22, "Conceba Deus como estando a seu lado no trabalho, em casa, na rua, no automóvel, sempre por perto, como um companheiro muito íntimo. Leve a sério o mandamento de Cristo: \"Orai sem cessar\". Fale com Deus de maneira natural e espontânea, e Ele o atenderá."))
        add(Day(23, "O valor básico na Física é a força. O valor básico na Psicologia é o desejo realizável. A pessoa que pressupõe o êxito tende a possuí-lo."))
        add(Day(24, "Nunca alimente pensamentos negativos durante suas orações; somente os pensamentos positivos é que dão resultados. Afirme agora: Deus está comigo; Deus está me ouvindo; Ele está providenciando a resposta certa para o pedido que Lhe fiz."))
        add(Day(25, "Aprenda hoje a força da crença, alimentando em seu espírito somente pensamentos positivos. Modifique seus hábitos mentais para crer, ao invés de descrer; para aprender a esperar, ao invés de duvidar. Procedendo assim, você trará a graça que almeja para o reino das possibilidades."))
        add(Day(26, "A pessoa que confia em Deus e em si, que é positiva, otimista e, quando se entrega a uma tarefa, acredita que esta será coroada de êxito, magnetiza sua condição: atrai para si as forças criadoras do universo, que é Deus."))
        add(Day(27, "Há uma profunda tendência para alcançar o que se imagina e que se encontra gravado no espírito, mas é necessário que nosso objetivo seja justo. Portanto, afaste do pensamento ideias ruins, nunca aceite que o pior possa acontecer; espere sempre coisas boas e o Criador Espiritual do pensamento – Deus – há de lhe dar o melhor."))
        add(Day(28, "O poder faz maravilhas. Você pode conseguir as coisas mais extraordinárias pelo poder da fé. Por isso, quando pedir alguma graça a Deus, não alimente dúvidas em seu coração, por mais difícil que ela seja de ser alcançada.", note = "Fim da 4ª Semana. Você já notou a diferença que estas afirmativas estão operando em você? Agradeça a Deus por isso e peça-Lhe que continue te aperfeiçoando cada vez mais."))
        // Semana 5 (dias 29-35)
        add(Day(29, "Lembre-se sempre: a dúvida veda o caminho para a força. A fé o abre. O poder da fé é tão grande que nada há que Deus não possa fazer por nós, conosco ou por meio de nós, se permitirmos que Ele canalize Sua força através de nosso espírito."))
        // The escaped \n\n sequences embed a blank line and then one affirmation per line. This is
        // the only entry whose text carries its own line breaks, and they appear only where the
        // displaying code preserves newlines.
        add(Day(30, "Repita várias vezes estas afirmativas:\n\nAcredito que Deus está libertando as forças que me darão o que desejo;\nAcredito que Ele está me ouvindo;\nAcredito que Deus abre sempre um caminho, até onde não existe caminho."))
        add(Day(31, "O temor é o grande inimigo aniquilador da personalidade humana e a preocupação é a mais sutil e a mais destruidora de todas as doenças humanas. Entregue agora a Deus todos os seus temores e preocupações: Ele sabe o que fazer com eles."))
        add(Day(32, "Cristo disse: se tiveres fé, ainda que ela seja do tamanho de um grão de mostarda, nada lhe será impossível. A Bíblia trata a fé de modo absoluto, real e verdadeiro. A fé não é uma ilusão, um sentimento: ela é decisão."))
        add(Day(33, "Ter fé é fazer força para crer e passar do esforço para a confiança. É mudar a base da sua vida; é fazer você acreditar em Deus e não somente em você."))
        add(Day(34, "Dizem que devemos ver para depois crer. Cristo nos ensina, porém, o contrário: Ele diz que é preciso crer, mesmo sem ver. Isto significa que, se tivermos fé e sustentarmos no pensamento a realização do que desejamos, nossos desejos se materializarão. Assim, basta crer para ver."))
        // The note's claim of being past the halfway point fits the numbers: 35 of 63 days is
        // beyond the midpoint of 31.5. Like all notes, it is fixed text and does not follow
        // changes to TOTAL_DAYS.
        add(Day(35, "A fé faz acontecimentos do futuro serem do presente. E, se Deus demora em nos atender, é porque tem um propósito: fazer nossa fibra espiritual endurecer através da espera; ou então Ele demora para realizar um milagre ainda maior. Suas demoras são sempre propositadas.", note = "Fim da 5ª Semana. Você passou da metade deste Programa; agradeça a Deus por isto e renove o seu propósito de não interrompê-lo."))
        // Semana 6 (dias 36-42)
        add(Day(36, "Mantenha sempre a calma. A tensão impede o fluxo da força do pensamento. Seu cérebro não funciona eficientemente sob tensão nervosa. Enfrente tranquilamente seus problemas; não tente forçar respostas. Mantenha seu espírito tranquilo e a solução dos seus problemas aparecerá serenamente."))
        add(Day(37, "A medicina tem progredido muito, mas ainda não descobriu nenhum remédio ou vacina para curar nossos temores e conflitos emotivos. Uma compreensão melhor de nosso íntimo e o desenvolvimento da fé em nosso espírito parecem formar a combinação perfeita para o auxílio divino e permanente em nós."))
        add(Day(38, "Lembre-se sempre de que as afirmativas divinas são verdadeiras leis. E as leis espirituais governam todas as coisas. Deus disse, através de Cristo: se tens fé, cumpre saberes que tudo lhe é possível. Essa afirmação é uma lei divina imutável."))
        add(Day(39, "Não faça somente seus pedidos quando orar; afirme sempre que lhe estão sendo concedidas muitas graças e bênçãos e agradeça-as. Faça uma oração em intenção a alguém com quem não tenha simpatia ou que lhe tenha tratado mal: perdoe esta pessoa. O ressentimento é a maior barreira da força espiritual."))
        add(Day(40, "Manifeste sempre sua obediência em aceitar a vontade de Deus. Peça o que quiser, mas esteja pronto a aceitar o que Deus quer te dar: com certeza será melhor do que aquilo que você pediu."))
        add(Day(41, "Um profeta disse, 700 anos a.C.: não o soubestes? Não ouvistes ainda que o Eterno Deus, o Senhor, o Criador de todas as coisas não desfalece, não cansa e nem dorme? Sua compreensão é poderosa: Ele dá força aos fracos e renova a resistência dos que O buscam."))
        // The remaining-weeks count in this note is written in words: after week 6, 9 - 6 = 3
        // weeks remain. The note for day 49 likewise says two remain (9 - 7 = 2). These counts
        // must be edited by hand if TOTAL_WEEKS changes.
        add(Day(42, "Existe um Poder Supremo e Ele pode fazer tudo por você. Não tente vencer seus problemas sozinho: recorra a Ele e usufrua de Seu auxílio. Se você se sente desgastado, recorra a Ele: apresente-Lhe o que te incomoda e peça-Lhe uma resposta específica – Ele te dará.", note = "Fim da 6ª Semana. Faltam apenas três semanas. Persevere: agradeça a Deus pelo caminho já percorrido."))
        // Semana 7 (dias 43-49)
        add(Day(43, "Diga hoje, durante várias vezes: a concretização do que almejo não depende de minha habilidade e sim da fé que estou depositando na habilidade de Deus, que tudo pode."))
        add(Day(44, "Faça a seguinte oração: coloco, Senhor, em Tuas mãos, o dia de hoje, a minha vida, os meus entes queridos, o meu trabalho, pois de Ti só pode advir o bem. Sejam quais forem os acontecimentos deste dia, eles estarão em Tuas Mãos."))
        add(Day(45, "Hoje, vá um pouco além da fé: ponha em prática a ideia da presença de Deus. Creia que Deus é sempre tão real e presente como qualquer pessoa que convive com você. Creia que as soluções que Ele apresenta para seus problemas não têm erros. Creia que você será guiado em suas ações conforme a verdade, com resultado certo."))
        add(Day(46, "Diga hoje: sei que vou conseguir o que desejo; sei que vou vencer todas as minhas dificuldades; sei que possuo em mim todas as forças criadoras para enfrentar qualquer derrota e resolver todos os problemas embaraçados que existem em minha vida. Estas forças vêm de Deus."))
        add(Day(47, "Aprenda hoje um fato importante: seja qual for a situação que estiver atravessando, não fique tenso; relaxe os nervos, mantenha-se calmo. Assuma uma atitude amiga com você mesmo, tenha fé e dê de si o melhor. Apodere-se assim da paz de Cristo, que disse: Eu vos deixo a paz, Eu vos dou a minha paz; não se turbem os vossos corações e não se atemorizem."))
        add(Day(48, "Jesus disse: vinde a Mim todos vós que estais cansados e sobrecarregados e Eu vos aliviarei. Aprendei comigo a humildade e a mansidão do espírito e encontrareis conforto para os vossos corações. Dirija-se a Ele hoje."))
        add(Day(49, "Se você tem alguma amargura, o melhor remédio para curá-la é o conforto salutar que advém da fé em Deus. Inegavelmente, a receita básica para sua amargura é entregar-se confiantemente a Deus e Lhe dizer o que oprime e magoa seu coração. Ele há de drená-la de seu espírito, fazendo-a desaparecer.", note = "Fim da 7ª Semana. Duas semanas restantes: continue firme na oração."))
        // Semana 8 (dias 50-56)
        add(Day(50, "Um famoso trapezista estava tentando encorajar um aluno a fazer acrobacias no alto de um trapézio de circo, mas o rapaz não conseguia: o medo de cair não o deixava tentar. Foi por isso que o professor lhe disse: rapaz, lance seu coração sobre a barra que seu corpo o acompanhará. O coração é o símbolo da atividade criadora, e dizer para lançar o coração sobre a barra é o mesmo que dizer para lançar a fé sobre as dificuldades da vida. Em outras palavras, é dizer para lançar a essência espiritual de seu ser sobre os obstáculos que sua essência material acompanha. Então, você verá que as dificuldades não tinham tanta resistência assim."))
        add(Day(51, "De duas coisas você pode estar certo: qualquer experiência que nos tortura a alma dá-nos a oportunidade de crescer, e a maior parte dos transtornos da nossa vida está dentro de nós, onde também se encontra a solução para eles, pois o Mistério Bendito, Deus, também mora em nós."))
        add(Day(52, "Apodere-se hoje do otimismo, que nada mais é que o pensamento positivo iluminado. Quando nossa mente está cheia de otimismo, fincamos nossos alicerces na fé, na expectativa, na esperança. Esteja confiante de que existe uma solução certa para cada um de seus problemas."))
        // This note sits mid-week, on day 53 of days 50-56, and is a daily prompt rather than an
        // end-of-week message. Week 8's closing note is on day 56.
        add(Day(53, "Afinal, ter problemas não é tão desesperador assim. Desesperador é não ter coragem para lutar contra eles. Homens fortes, homens criadores, que realizam grandes obras, acham que os problemas são para a mente o mesmo que os exercícios para os músculos. Os problemas desenvolvem em nossa mente a resistência necessária para uma vida construtiva e feliz.", note = "Agradeça hoje a Deus todos os problemas que você já venceu com sua coragem e determinação."))
        add(Day(54, "Não fique preso a desilusões do passado: não permita que elas lhe entristeçam o presente e nem lhe atrapalhem o futuro. Repita esta frase de um célebre filósofo: não vou mais me preocupar com o que passou, vou apenas pensar no futuro, pois é nele que pretendo passar o resto de minha vida."))
        add(Day(55, "Se pretende renovar suas energias diariamente, saiba o seguinte: toda nova energia procederá de sua vitalidade espiritual, que você só receberá se entregar sua vida a Deus, se aprender a viver em Sua companhia, se falar com Ele de maneira natural e espontânea. Dessa forma, a oração tem mostrado ser a mais poderosa força reativadora do estímulo e da renovação das energias."))
        add(Day(56, "Muitas pessoas que não tinham o costume de orar passaram a fazê-lo porque constataram que a oração não é um exercício místico. A oração é um método prático e científico para estimular a mente e a capacidade criadora. Descobriram que a oração é um canal espiritual que liga nosso espírito a Deus, permitindo que Sua graça flua diretamente para nós.", note = "Fim da 8ª Semana. Última semana à frente: agradeça e persevere até o fim."))
        // Semana 9 (dias 57-63)
        add(Day(57, "De uma coisa você pode ter certeza: jamais conseguirá bons resultados se não orar; jamais aumentará sua fé se não desenvolvê-la e exercitá-la através da oração. Paciência, fé e oração são os três fatores primordiais de uma vida vitoriosa. Deus ouviu suas preces."))
        add(Day(58, "Disse Jesus: buscar-me-eis e me achareis no dia em que me buscardes de todo coração. Deus só será encontrado no dia em que O buscarmos de todo coração. Isto é tão verdadeiro quanto a presença do sol na terra. Deus impulsionou as forças que realizaram a concretização do seu desejo."))
        add(Day(59, "Conquistar Deus para nossa vida é algo que não se faz às pressas. Permanecer muito tempo com Deus é o segredo para conhecê-Lo e assim fortalecer-se Nele. Deus cede à persistência da fé que não se cansa; cede as mais ricas graças àqueles que provam seu desejo por elas, através da constância de suas orações. Deus criou um caminho onde não existia caminho."))
        add(Day(60, "Não se preocupe em pensar que pode estar importunando Deus com seus pedidos constantes. A insistência é da essência da oração eficiente. Importunação não significa repetição incoerente; é um trabalho sustentado diante de Deus com esforço. O poder da fé faz maravilhas."))
        add(Day(61, "A oração com inteligência traz sabedoria, alegra e fortalece a mente. O pensamento criador não é somente iluminado na oração, e sim nasce, propriamente, na oração. Podemos aprender a criar muito mais depois de dez minutos de oração do que em muitas horas de escola. Você pediu, Deus lhe deu. Você buscou, Deus lhe fez encontrar."))
        add(Day(62, "Deus faz tudo por nós em resposta às nossas orações. Muitas pessoas que conseguiram na vida realizar coisas extraordinárias afirmam que colocaram a oração em primeiro lugar. Em seus esforços, enfatizaram a oração, se entregaram a ela tornando-a uma verdadeira tarefa, sujeitaram-se a ela com fervor, urgência, perseverança e tempo. Jesus disse-nos que, se crermos, veremos a glória de Deus."))
        // This is the last entry; with it, DAYS holds 63 items, matching TOTAL_DAYS. As a result,
        // day(63) and any larger number resolve to index 62. Its note sends the reader on to
        // CONCLUSAO.
        add(Day(63, "Em qualquer situação da vida, orar é a melhor coisa que podemos fazer. E para fazer bem, deve haver quietude, tempo e deliberação. Também é necessário o desejo em nós de vencer os obstáculos através dela. O impossível reside nas mãos inertes daqueles que não tentam. Lembre-se agora das palavras de Jesus: se tens fé, cumpre saberes que tudo é possível àquele que a tem.", note = "Fim da 9ª Semana. Você concluiu o Programa Espiritual. Leia a Conclusão e agradeça a Deus."))
    }

    /**
     * Converts a 1-based day number to a list index and clamps it into 0..TOTAL_DAYS - 1 instead
     * of throwing. For example, day(1) reads index 0, and day(0) gives -1, clamped to 0, so it
     * returns day 1 again. day(100) gives 99, clamped to 62, so it returns day 63. Out-of-range
     * input therefore silently becomes the first or last day. The clamp assumes TOTAL_DAYS equals
     * DAYS.size.
     */
    fun day(n: Int): Day = DAYS[(n - 1).coerceIn(0, TOTAL_DAYS - 1)]
}
